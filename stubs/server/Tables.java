/*
 * Keeps named tables as lists of row maps in memory, filled by load from a plain-text seed file
 * whose bracketed table names, pipe-separated headers and date and host placeholders it expands,
 * and answers generic Query, Add, Edit and Delete requests against those rows instead of a real
 * database. A query wraps each base row under alias T, applies each recognised LEFT JOIN form in
 * turn (a missed join keeps the row with a null alias), then filters with AND-ed groups of OR-ed
 * terms, sorts, slices a page and projects or decorates each row. Inserted and edited values are
 * stored as text, and new column names widen the table's column set.
 */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替身服务器的内存表：代替区县 API 服务器后面的数据库。
 * 表和初始行来自一个纯文本数据文件（seed.txt）；通用的 Query（条件、OR 组、三种连接、排序、分页、
 * Data 投影）、Add、Edit、Delete 都在这里按表里存着的行计算。
 */
final class Tables {

    static final class Table {
        final Set<String> cols = new LinkedHashSet<>();
        final List<Map<String, Object>> rows = new ArrayList<>();
    }

    final Map<String, Table> tables = new LinkedHashMap<>();

    // ---------------------------------------------------------------- 数据文件
    /**
     * 格式：`[表名]` 一行，下一行是用 | 分隔的列名（列名后加 # 表示数值列），其后每行一条记录。
     * 以 # 开头的行是注释。值里的 {D}、{D-3}、{D+1} 换成今天前后若干天的 yyyy-MM-dd，
     * {HOST} 换成本服务器的 http://127.0.0.1:端口/。
     */
    static Tables load(Path file, String host) throws IOException {
        Tables db = new Tables();
        Table t = null;
        List<String> header = null;
        int n = 0;
        Pattern day = Pattern.compile("\\{D([+-]\\d+)?\\}");
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            n++;
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            if (l.startsWith("[") && l.endsWith("]")) {
                t = new Table();
                db.tables.put(l.substring(1, l.length() - 1).trim(), t);
                header = null;
                continue;
            }
            if (t == null) throw new IOException(file + ":" + n + " 表名之前出现数据");
            String[] parts = l.split("\\|", -1);
            if (header == null) {
                header = new ArrayList<>();
                for (String p : parts) {
                    header.add(p.trim());
                    t.cols.add(p.trim().replace("#", ""));
                }
                continue;
            }
            if (parts.length != header.size()) throw new IOException(file + ":" + n + " 列数不符");
            Map<String, Object> row = new LinkedHashMap<>();
            for (int k = 0; k < parts.length; k++) {
                String v = parts[k].trim().replace("{HOST}", host);
                Matcher m = day.matcher(v);
                StringBuffer sb = new StringBuffer();
                while (m.find()) {
                    int off = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
                    m.appendReplacement(sb, LocalDate.now().plusDays(off).toString());
                }
                m.appendTail(sb);
                v = sb.toString();
                String c = header.get(k);
                if (c.endsWith("#")) row.put(c.replace("#", ""), v.isEmpty() ? "" : new BigDecimal(v));
                else row.put(c, v);
            }
            t.rows.add(row);
        }
        return db;
    }

    // ---------------------------------------------------------------- 基本操作
    Table table(String name) {
        Table t = tables.get(name == null ? "" : name.trim());
        if (t == null) throw new IllegalArgumentException("表或视图不存在：" + name);
        return t;
    }

    List<Map<String, Object>> rows(String name) {
        return table(name).rows;
    }

    /** 插入一行；表有 ID 列而行里没有 ID 时生成一个。值一律存成文本。 */
    Map<String, Object> insert(String name, Map<String, Object> data) {
        Table t = table(name);
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) row.put(e.getKey(), text(e.getValue()));
        if (t.cols.contains("ID") && text(row.get("ID")).isEmpty()) row.put("ID", UUID.randomUUID().toString());
        t.cols.addAll(row.keySet());
        t.rows.add(row);
        return row;
    }

    /** 行的全部列（表结构里有而行里没有的列给 ""，不给 null）。 */
    Map<String, Object> full(String name, Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String c : table(name).cols) {
            Object v = row.get(c);
            out.put(c, v == null ? "" : v);
        }
        return out;
    }

    /** 按若干 列=值 找行（值按 norm 比较）。 */
    List<Map<String, Object>> where(String name, Object... colVal) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(name)) {
            boolean ok = true;
            for (int k = 0; k < colVal.length; k += 2) ok &= norm(r.get((String) colVal[k])).equals(norm(colVal[k + 1]));
            if (ok) out.add(r);
        }
        return out;
    }

    Map<String, Object> first(String name, Object... colVal) {
        List<Map<String, Object>> l = where(name, colVal);
        return l.isEmpty() ? null : l.get(0);
    }

    static String text(Object v) {
        if (v == null) return "";
        if (v instanceof BigDecimal) return ((BigDecimal) v).toPlainString();
        if (v instanceof Map || v instanceof List) return Json.write(v);
        return v.toString();
    }

    /** 比较用的值：true/false 与 1/0 视为相同。 */
    static String norm(Object v) {
        String s = text(v).trim();
        if (s.equals("true")) return "1";
        if (s.equals("false")) return "0";
        return s;
    }

    static Double num(Object v) {
        try {
            String s = text(v).trim();
            return s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 两个都是数就按数比，否则按文本比；日期时间只比前 19 位（"yyyy-MM-dd HH:mm:ss"，后面多出的部分不算）。 */
    static int compare(String a, String b) {
        Double x = num(a), y = num(b);
        if (x != null && y != null) return Double.compare(x, y);
        return cut(a).compareTo(cut(b));
    }

    private static String cut(String s) {
        return s.length() > 19 && s.charAt(4) == '-' && s.charAt(10) == ' ' ? s.substring(0, 19) : s;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        if (o instanceof Map) return (Map<String, Object>) o;
        throw new IllegalArgumentException("需要 JSON 对象");
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (o == null) return Collections.emptyList();
        if (o instanceof List) return (List<Object>) o;
        throw new IllegalArgumentException("需要 JSON 数组");
    }

    // ---------------------------------------------------------------- 通用查询
    private static final Pattern LENGTH = Pattern.compile("(?i)length\\s*\\((.*)\\)");
    private static final Pattern SUBTREE = Pattern.compile(
            "LEFT\\s+JOIN\\s*\\(\\s*SELECT\\s+NAME\\s+FROM\\s+BI_TB_PERSONNEL(.*?)\\)\\s*(\\w+)\\s+ON\\s+(\\w+)\\s*\\.\\s*NAME\\s*=\\s*(\\w+)\\s*\\.\\s*(\\w+)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern SIMPLE = Pattern.compile(
            "LEFT\\s+JOIN\\s+(\\w+)\\s+(\\w+)\\s+ON\\s+(.+?)(?=\\s+LEFT\\s+JOIN\\b|\\s*$)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern COND = Pattern.compile(
            "\\s*(\\w+)\\s*\\.\\s*(\\w+)\\s*=\\s*(?:'((?:[^']|'')*)'|(\\w+)\\s*\\.\\s*(\\w+))\\s*");
    private static final Pattern LOGIN = Pattern.compile("LOGIN_ID\\s*=\\s*'((?:[^']|'')*)'", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHOW = Pattern.compile("\\s*(\\w+)\\s*\\.\\s*(\\w+)(?:\\s+AS\\s+(\\w+))?\\s*", Pattern.CASE_INSENSITIVE);

    /** 一条候选结果：别名 → 该表的行（T 为主表；左连接没配上时为 null）。 */
    private static Object col(Map<String, Map<String, Object>> r, String expr) {
        String e = expr.trim();
        Matcher m = LENGTH.matcher(e);
        if (m.matches()) return String.valueOf(text(col(r, m.group(1))).length());
        String alias = "T", c = e;
        int dot = e.indexOf('.');
        if (dot > 0) {
            alias = e.substring(0, dot).trim();
            c = e.substring(dot + 1).trim();
        }
        Map<String, Object> row = r.get(alias);
        return row == null ? null : row.get(c);
    }

    static boolean match(Object rowValue, String symbol, Object value) {
        String a = norm(rowValue), b = norm(value);
        switch (symbol.trim().toLowerCase()) {
            case "=": case "or": return a.equals(b);
            case ">": return compare(a, b) > 0;
            case ">=": return compare(a, b) >= 0;
            case "<=": return compare(a, b) <= 0;
            // 客户端送来的值不带通配符（按部门层级编码取下级），按前缀匹配
            case "like": return a.startsWith(b);
            default: throw new IllegalArgumentException("不支持的比较符：" + symbol);
        }
    }

    /** 第 page 页（从 1 起）、每页 size 行在 count 行里的 [起, 止)；页码或页大小没给时为全部。 */
    static int[] window(int count, Object page, Object size) {
        Double p = num(page), n = num(size);
        if (p == null || n == null) return new int[]{0, count};
        return new int[]{Math.min(count, Math.max(0, (int) ((p - 1) * n))), Math.min(count, (int) (p * n))};
    }

    static final class Result {
        final List<Map<String, Object>> rows = new ArrayList<>();
        int total;
    }

    /** 通用查询：一个 EntityData 元素 {Table, TermsQ, Join, Order, Page, PageSize, Data}。 */
    Result query(Map<String, Object> e) {
        String name = text(e.get("Table")).trim();
        Table t = table(name);
        List<Map<String, Map<String, Object>>> rs = new ArrayList<>();
        for (Map<String, Object> row : t.rows) {
            Map<String, Map<String, Object>> r = new HashMap<>();
            r.put("T", row);
            rs.add(r);
        }
        List<String[]> show = new ArrayList<>();
        for (Object jo : list(e.get("Join"))) {
            Map<String, Object> j = map(jo);
            rs = join(rs, text(j.get("JoinTable")));
            for (String part : text(j.get("ShowColumns")).split(",")) {
                if (part.trim().isEmpty()) continue;
                Matcher m = SHOW.matcher(part);
                if (!m.matches()) throw new IllegalArgumentException("不支持的显示列：" + part);
                show.add(new String[]{m.group(1) + "." + m.group(2), m.group(3) != null ? m.group(3) : m.group(2)});
            }
        }
        // 条件：Symbol 为 OR 的一条与它前面的一条组成“或”组，各组之间为“与”
        List<List<Map<String, Object>>> groups = new ArrayList<>();
        for (Object to : list(e.get("TermsQ"))) {
            Map<String, Object> term = map(to);
            if (text(term.get("Symbol")).trim().equalsIgnoreCase("OR") && !groups.isEmpty()) groups.get(groups.size() - 1).add(term);
            else groups.add(new ArrayList<>(List.of(term)));
        }
        List<Map<String, Map<String, Object>>> kept = new ArrayList<>();
        for (Map<String, Map<String, Object>> r : rs) {
            boolean ok = true;
            for (List<Map<String, Object>> g : groups) {
                boolean any = false;
                for (Map<String, Object> term : g) any |= match(col(r, text(term.get("Column"))), text(term.get("Symbol")), term.get("Value"));
                ok &= any;
            }
            if (ok) kept.add(r);
        }
        String order = text(e.get("Order")).trim();
        if (!order.isEmpty()) {
            String[] p = order.split("\\s+");
            boolean desc = p.length > 1 && p[1].equalsIgnoreCase("DESC");
            boolean allNum = true;
            for (Map<String, Map<String, Object>> r : kept) {
                String v = text(col(r, p[0]));
                allNum &= v.isEmpty() || num(v) != null;
            }
            final boolean numeric = allNum;
            Comparator<Map<String, Map<String, Object>>> cmp = (x, y) -> {
                String a = text(col(x, p[0])), b = text(col(y, p[0]));
                if (numeric && !a.isEmpty() && !b.isEmpty()) return Double.compare(num(a), num(b));
                return a.compareTo(b);
            };
            kept.sort(desc ? cmp.reversed() : cmp);
        }
        Result res = new Result();
        res.total = kept.size();
        int[] w = window(kept.size(), e.get("Page"), e.get("PageSize"));
        List<Object> data = list(e.get("Data"));
        for (int k = w[0]; k < w[1]; k++) {
            Map<String, Map<String, Object>> r = kept.get(k);
            Map<String, Object> out;
            if (!data.isEmpty()) {
                out = new LinkedHashMap<>();
                for (Map.Entry<String, Object> p : map(data.get(0)).entrySet()) {
                    Object v = col(r, p.getKey());
                    out.put(text(p.getValue()), v == null ? "" : v);
                }
            } else {
                out = full(name, r.get("T"));
                decorate(name, out, k + 1);
                for (String[] s : show) out.put(s[1], text(col(r, s[0])));
            }
            res.rows.add(out);
        }
        return res;
    }

    /** 连接：认得 “LEFT JOIN 表 别名 ON a.b = c.d [AND x.y='值']” 和工程养护用的“登录人部门及下级部门人员”子查询。 */
    private List<Map<String, Map<String, Object>>> join(List<Map<String, Map<String, Object>>> rs, String text) {
        List<String[]> subtrees = new ArrayList<>();
        Matcher st = SUBTREE.matcher(text);
        StringBuffer rest = new StringBuffer();
        while (st.find()) {
            String inner = st.group(1);
            Matcher lm = LOGIN.matcher(inner);
            if (!inner.toUpperCase().contains("CONNECT BY PRIOR") || !lm.find()) throw new IllegalArgumentException("不支持的子查询");
            subtrees.add(new String[]{lm.group(1).replace("''", "'"), st.group(2), st.group(4), st.group(5)});
            st.appendReplacement(rest, " ");
        }
        st.appendTail(rest);
        String simple = rest.toString().trim();
        Matcher sm = SIMPLE.matcher(simple);
        int end = 0;
        while (sm.find()) {
            if (!simple.substring(end, sm.start()).trim().isEmpty()) throw new IllegalArgumentException("不支持的连接：" + simple);
            end = sm.end();
            String tab = sm.group(1), alias = sm.group(2);
            List<Matcher> conds = new ArrayList<>();
            for (String c : sm.group(3).split("(?i)\\s+AND\\s+")) {
                Matcher cm = COND.matcher(c);
                if (!cm.matches()) throw new IllegalArgumentException("不支持的连接条件：" + c);
                conds.add(cm);
            }
            List<Map<String, Map<String, Object>>> next = new ArrayList<>();
            for (Map<String, Map<String, Object>> r : rs) {
                boolean found = false;
                for (Map<String, Object> cand : rows(tab)) {
                    Map<String, Map<String, Object>> r2 = new HashMap<>(r);
                    r2.put(alias, cand);
                    boolean ok = true;
                    for (Matcher cm : conds) {
                        Object left = col(r2, cm.group(1) + "." + cm.group(2));
                        Object right = cm.group(3) != null ? cm.group(3).replace("''", "'") : col(r2, cm.group(4) + "." + cm.group(5));
                        ok &= left != null && right != null && norm(left).equals(norm(right));
                    }
                    if (ok) {
                        next.add(r2);
                        found = true;
                    }
                }
                if (!found) {
                    Map<String, Map<String, Object>> r2 = new HashMap<>(r);
                    r2.put(alias, null);
                    next.add(r2);
                }
            }
            rs = next;
        }
        if (!simple.substring(end).trim().isEmpty()) throw new IllegalArgumentException("不支持的连接：" + simple);
        for (String[] s : subtrees) {
            Set<String> names = subtreeNames(s[0]);
            for (Map<String, Map<String, Object>> r : rs) {
                String v = text(col(r, s[2] + "." + s[3]));
                r.put(s[1], names.contains(v) ? new HashMap<>(Map.of("NAME", v)) : null);
            }
        }
        return rs;
    }

    /** 登录名所在部门及其全部下级部门（按 PARENT_ID）里的人员姓名。 */
    Set<String> subtreeNames(String loginId) {
        Set<String> names = new HashSet<>();
        Map<String, Object> p = first("BI_TB_PERSONNEL", "LOGIN_ID", loginId);
        if (p == null) return names;
        Set<String> depts = deptSubtree(text(p.get("DEPT_ID")));
        for (Map<String, Object> q : rows("BI_TB_PERSONNEL")) if (depts.contains(text(q.get("DEPT_ID")))) names.add(text(q.get("NAME")));
        return names;
    }

    Set<String> deptSubtree(String root) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(root);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map<String, Object> d : rows("BI_TB_DEPARTMENT"))
                if (ids.contains(text(d.get("PARENT_ID")))) grew |= ids.add(text(d.get("ID")));
        }
        return ids;
    }

    /** 查询结果的附加列：人员行加部门名称、部门编码（没有角色时 ROLE_ID 给 null）；监测数据行加操作员姓名、区域名、测点名和行号。 */
    void decorate(String name, Map<String, Object> out, int rownum) {
        if (name.equals("BI_TB_PERSONNEL")) {
            Map<String, Object> d = first("BI_TB_DEPARTMENT", "ID", out.get("DEPT_ID"));
            out.put("DEPT_NAME", d == null ? "" : text(d.get("NAME")));
            out.put("SELFCODE", d == null ? "" : text(d.get("SELF_CODE")));
            // 没有角色时给 JSON null：客户端读成 "null"，就不再按角色查权限
            if (text(out.get("ROLE_ID")).isEmpty()) out.put("ROLE_ID", null);
        } else if (name.startsWith("IA_TD_") && out.containsKey("MONITOR_ID")) {
            Map<String, Object> u = first("BI_TB_PERSONNEL", "LOGIN_ID", out.get("USER_ID"));
            Map<String, Object> g = first("BI_TB_REGION", "ID", out.get("REGION_ID"));
            Map<String, Object> m = first("BI_TB_MONITOR_BI", "ID", out.get("MONITOR_ID"));
            out.putIfAbsent("USER_NAME", u == null ? "" : text(u.get("NAME")));
            out.putIfAbsent("REGION_NAME", g == null ? "" : text(g.get("NAME")));
            out.putIfAbsent("MONITOR_NAME", m == null ? "" : text(m.get("MONITOR_NAME")));
            out.put("ROWNUM_", String.valueOf(rownum));
        }
    }

    // ---------------------------------------------------------------- 增删改
    int add(Map<String, Object> e) {
        String name = text(e.get("Table")).trim();
        Table t = table(name);
        List<Object> data = list(e.get("Data"));
        for (Object o : data) {
            String id = text(map(o).get("ID"));
            if (!id.isEmpty() && t.cols.contains("ID") && first(name, "ID", id) != null) throw new IllegalArgumentException("主键重复：" + id);
        }
        for (Object o : data) insert(name, map(o));
        return data.size();
    }

    /** Edit（delete=false）和 Delete：TermsUDC 列出键列，每个 Data 行给出键值（Edit 还给出新值）。 */
    int update(Map<String, Object> e, boolean delete) {
        String name = text(e.get("Table")).trim();
        Table t = table(name);
        List<String> keys = new ArrayList<>();
        for (String k : text(e.get("TermsUDC")).split(",")) if (!k.trim().isEmpty()) keys.add(k.trim());
        if (keys.isEmpty()) throw new IllegalArgumentException("缺少 TermsUDC");
        int n = 0;
        for (Object o : list(e.get("Data"))) {
            Map<String, Object> d = map(o);
            Object[] cv = new Object[keys.size() * 2];
            for (int k = 0; k < keys.size(); k++) {
                cv[2 * k] = keys.get(k);
                cv[2 * k + 1] = d.get(keys.get(k));
            }
            List<Map<String, Object>> hit = where(name, cv);
            n += hit.size();
            if (delete) {
                t.rows.removeAll(hit);
                continue;
            }
            for (Map<String, Object> r : hit)
                for (Map.Entry<String, Object> c : d.entrySet())
                    if (!keys.contains(c.getKey())) {
                        r.put(c.getKey(), text(c.getValue()));
                        t.cols.add(c.getKey());
                    }
        }
        return n;
    }
}
