/*
 * Shows a sectioned, checkable list of monitoring points in a RecyclerView and lets a text query
 * narrow it. The constructor groups Monitor_D entries into six sections by monitor type, each
 * headed by a header row, and seeds a selection map from each entry's flag. Binding reads names
 * from afilterList and checkbox states from the filtered selection map, both by position. Checking
 * a box writes both the map and the shared Contact's flag. getFilter swaps afilterList for a
 * narrowed copy and rebuilds the map from those flags, and getScrollPosition finds a section
 * header for a two-character key.
 */
package com.teltavik.myapplication150011.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.teltavik.myapplication150011.R;
import com.teltavik.myapplication150011.holdDTO.Monitor_D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Source entries as passed in; kept by reference and only read while resultList is built.
     */
    private List<Monitor_D> mContactNames;
    /**
     * Full sectioned list, built once by handleContact; filtering reads it but never changes its
     * order.
     */
    private List<Contact> resultList;
    /**
     * Two-character keys accepted by getScrollPosition, each the first two characters of one
     * header name.
     */
    private List<String> characterList;
    /**
     * List currently shown; it starts as the same object as resultList and is replaced by each
     * published filter result.
     */
    private List<Contact> afilterList;//过滤后的数据

    /**
     * 用来保存checkbox 的状态
     */
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * Both maps are static, so every instance shares them and a newly built adapter replaces
     * isSelected for all of them. Keys are row positions in the shown list and values are checkbox
     * states.
     */
    private static HashMap<Integer, Boolean> isFilterSelected;

    public static HashMap<Integer, Boolean> getIsFilterSelected() {
        return isFilterSelected;
    }

    public static void setIsFilterSelected(HashMap<Integer, Boolean> isFilterSelected) {
        ContactAdapter.isFilterSelected = isFilterSelected;
    }


    /**
     * handleContact must run before initDate, because initDate walks resultList to fill the map.
     */
    public ContactAdapter(Context context, List<Monitor_D> contactNames) {

        mContext=context;
        mLayoutInflater=LayoutInflater.from(context);
        mContactNames=contactNames;
        isSelected=new HashMap<Integer, Boolean>();
        handleContact();
        initDate();
    }

    // 初始化数据
    private void initDate() {
        // Header rows carry flag "0", so they get false entries too, which gives every position a
        // key. Example: a flag of "1" at position 2 stores 2→true. A null flag on any row throws
        // here.
        for (int i = 0; i < resultList.size(); i++) {
            if(resultList.get(i).getFlag().equals("1")){
                getIsSelected().put(i, true);
            } else {
                getIsSelected().put(i, false);
            }
        }
        // Assigns the same map object, not a copy, so a later write under either name is seen
        // under both.
        isFilterSelected = isSelected;
    }

    /**
     * 属性设置联系人是普通条目还是特殊字母条目，--处理数据
     */
    private void handleContact(){
        resultList = new ArrayList<>();
        characterList = new ArrayList<>();
        characterList.add("地表");
        characterList.add("地下");
        characterList.add("雨情");
        characterList.add("管道");
        characterList.add("墒情");
        characterList.add("气象");
        // Header rows have type "0" and an empty id; getScrollPosition relies on that type to tell
        // them apart from point rows.
        resultList.add(new Contact("地表水测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
        // Each section scans the whole source list once and keeps source order within the section.
        // Example: sources typed 01, 03, 01 give [地表水测点, first, third, 地下水测点, 雨情测点, second, 管道测点,
        // 墒情测点, 气象测点], nine rows. A monitor type outside 01 to 06 is left out of the list.
        for (int i = 0; i < mContactNames.size(); i++) {
            if(mContactNames.get(i).getMonitor_type().equals("01")){
                resultList.add(new Contact(mContactNames.get(i).getMonitor_name(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),mContactNames.get(i).getFlag(),mContactNames.get(i).getId(),"01"));

            }

        }
        resultList.add(new Contact("地下水测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
        for (int i = 0; i < mContactNames.size(); i++) {
            if(mContactNames.get(i).getMonitor_type().equals("02")){
                resultList.add(new Contact(mContactNames.get(i).getMonitor_name(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),mContactNames.get(i).getFlag(),mContactNames.get(i).getId(),"02"));

            }

        }
        resultList.add(new Contact("雨情测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
        for (int i = 0; i < mContactNames.size(); i++) {
            if(mContactNames.get(i).getMonitor_type().equals("03")){
                resultList.add(new Contact(mContactNames.get(i).getMonitor_name(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),mContactNames.get(i).getFlag(),mContactNames.get(i).getId(),"03"));

            }

        }
        resultList.add(new Contact("管道测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
        for (int i = 0; i < mContactNames.size(); i++) {
            if(mContactNames.get(i).getMonitor_type().equals("04")){
                resultList.add(new Contact(mContactNames.get(i).getMonitor_name(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),mContactNames.get(i).getFlag(),mContactNames.get(i).getId(),"04"));

            }

        }
        resultList.add(new Contact("墒情测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
        for (int i = 0; i < mContactNames.size(); i++) {
            if(mContactNames.get(i).getMonitor_type().equals("05")){
                resultList.add(new Contact(mContactNames.get(i).getMonitor_name(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),mContactNames.get(i).getFlag(),mContactNames.get(i).getId(),"05"));

            }

        }
        resultList.add(new Contact("气象测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
        for (int i = 0; i < mContactNames.size(); i++) {
            if(mContactNames.get(i).getMonitor_type().equals("06")){
                resultList.add(new Contact(mContactNames.get(i).getMonitor_name(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(),mContactNames.get(i).getFlag(),mContactNames.get(i).getId(),"06"));

            }

        }
        // Aliases rather than copies, so until a filter runs the shown list and the full list are
        // one object.
        afilterList = resultList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are ITEM_TYPE ordinals supplied by getItemViewType; anything other than the
        // header ordinal gets the checkbox layout.
        if (ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal() == viewType){
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.listview_bj_checkbox_characteritem, parent, false));
        }
        return new ContactHolder(mLayoutInflater.inflate(R.layout.listview_bj_checkbox_contactitem, parent, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        // The listener is detached before setChecked so that a recycled holder's old listener does
        // not write this row's state into the position it was last bound to. The map must hold a
        // key for the position, or unboxing a null fails; initDate and publishResults give every
        // shown position a key.
        if (holder instanceof CharacterHolder){
            ((CharacterHolder) holder).mTextView.setText(afilterList.get(position).getmName());
        }else if (holder instanceof ContactHolder){
            ((ContactHolder) holder).mTextView.setText(afilterList.get(position).getmName());
            //此处及下面一个方法是为了防止 checkbox 错位，必须的。
            ((ContactHolder) holder).mCheckBox.setOnCheckedChangeListener(null);
            ((ContactHolder) holder).mCheckBox.setChecked(getIsFilterSelected().get(position));
            ((ContactHolder) holder).mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // position is fixed at bind time. It stays valid because publishResults calls
                    // notifyDataSetChanged, which rebinds every row after the list changes.
                    getIsFilterSelected().put(position, b);

                    if (b){
                        // The flag is set on the Contact object, which filtered lists share with
                        // resultList. A check therefore survives changing or clearing the query,
                        // because publishResults rebuilds the position map from these flags.
                        afilterList.get(position).setFlag("1");
                    }
                    else {
                        afilterList.get(position).setFlag("0");
                    }
                }
            });

        }
    }

    /**
     * 根据类型区分是普通条目还是特殊字母条目
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Returns the stored ordinal, 0 for headers and 1 for points, which matches the values
        // onCreateViewHolder tests.
        return afilterList.get(position).getmType();
    }

    @Override
    public int getItemCount() {
        return afilterList==null?0:afilterList.size();
    }

    /**
     * 根据liebiao 对应字母获取当前集合对应指定字母的位置
     * @param character
     * @return
     */
    public int getScrollPosition(String character){
        // Only header rows are considered, and the key is matched against their first two
        // characters. Example: with the nine-row list above, "雨情" matches 雨情测点 at index 4.
        if (characterList.contains(character)) {
            for (int i = 0; i < afilterList.size(); i++) {
                if (afilterList.get(i).getType().equals("0")){
                        if (afilterList.get(i).getmName().substring(0, 2).equals(character)) {
                            return i;
                        }
                }
            }
        }
        // Returns -1 when the key is not one of the six, or when no header in the shown list
        // matches it.
        return -1;
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        ContactAdapter.isSelected = isSelected;
    }

    /**
     * Order matters: each constant's ordinal is stored in Contact rows and used as the
     * RecyclerView view type.
     */
    public enum ITEM_TYPE{
        ITEM_TYPE_CHARACTER,
        ITEM_TYPE_CONTACT
    }

    public class CharacterHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        CharacterHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.character);
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        CheckBox mCheckBox;

        ContactHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.contact_name);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.cb);
        }
    }

    public List<Monitor_D> getmContactNames() {
        return mContactNames;
    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in the adapter and in
     * later filters.
     */
    public List<Contact> getResultList() {
        return resultList;
    }

    public List<Contact> getAfilterList() {
        return afilterList;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A null query throws here. An empty query restores the full list. Otherwise each
                // section keeps only rows whose name contains the text (case-sensitive), and all
                // six headers remain even when a section ends up empty.
                // Runs on the filter thread: the shown list and the selection map change only in
                // publishResults, on the UI thread, together with notifyDataSetChanged.
                String charString = charSequence.toString();
                List<Contact> shownList;
                if (charString.isEmpty()) {
                    shownList =resultList;
                } else {
                    List<Contact> filteredList = new ArrayList<>();
                    // Header rows are new objects with flag "0", so they are never marked
                    // selected.
                    filteredList.add(new Contact("地表水测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
                    for (Contact db : resultList)  {
                        if ("01".equals(db.getType())) {
                            if (db.getmName().contains(charString)) {
                                filteredList.add(db);
                            }
                        }
                    }
                    filteredList.add(new Contact("地下水测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
                    for (Contact db : resultList)  {
                        if ("02".equals(db.getType())) {
                            if (db.getmName().contains(charString)) {
                                filteredList.add(db);
                            }
                        }
                    }
                    filteredList.add(new Contact("雨情测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
                    for (Contact db : resultList)  {
                        if ("03".equals(db.getType())) {
                            if (db.getmName().contains(charString)) {
                                filteredList.add(db);
                            }
                        }
                    }
                    filteredList.add(new Contact("管道测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
                    for (Contact db : resultList)  {
                        if ("04".equals(db.getType())) {
                            if (db.getmName().contains(charString)) {
                                filteredList.add(db);
                            }
                        }
                    }
                    filteredList.add(new Contact("墒情测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
                    for (Contact db : resultList)  {
                        if ("05".equals(db.getType())) {
                            if (db.getmName().contains(charString)) {
                                filteredList.add(db);
                            }
                        }
                    }
                    filteredList.add(new Contact("气象测点", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(),"0","","0"));
                    for (Contact db : resultList)  {
                        if ("06".equals(db.getType())) {
                            if (db.getmName().contains(charString)) {
                                filteredList.add(db);
                            }
                        }
                    }
                    shownList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults filterResults) {
                // The cast needs the value to be an ArrayList, which holds for both resultList and
                // the filtered copy.
                afilterList = (ArrayList<Contact>) filterResults.values;
                // Renumbers the selection map by the new positions, using each row's flag.
                // Example: if the query leaves one checked point under the first header, the loop
                // writes 0→false and 1→true, then false for positions 2 to 6, the remaining five
                // headers.
                for (int i = 0; i < afilterList.size(); i++) {
                    if (afilterList.get(i).getFlag().equals("1")){
                        getIsFilterSelected().put(i, true);
                    }
                    else {
                        getIsFilterSelected().put(i, false);
                    }

                }
                // A full refresh is needed because rows may have moved to any position.
                notifyDataSetChanged();
            }
        };

    }

}
