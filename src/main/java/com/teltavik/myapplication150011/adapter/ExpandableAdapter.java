/*
 * Drives an expandable list in which each group row shows a GroupModel title and each child row
 * edits three counters (a, b, c) of a ChildModel. A counter changes when the user taps a preset
 * value (480 to 520), uses a plus or minus button, or types into the row's text field. Every edit
 * writes straight into the shared ChildModel objects. Presets and buttons then call
 * notifyDataSetChanged so the rows are bound again from the models. The save button passes the
 * model's id and its three counts to the SubClickListener, which has to be set through
 * setsubClickListener before any save tap.
 */
package com.teltavik.myapplication150011.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavik.myapplication150011.R;
import com.teltavik.myapplication150011.holdDTO.ChildModel;
import com.teltavik.myapplication150011.holdDTO.GroupModel;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * This field is never changed in this class, so bindGroupView always sets the custom colours
     * and icons.
     */
    private boolean use_default_indicator = false;
    private LayoutInflater mInflater;
    private Context mContext;
    private int mExpandedGroupLayout;
    private int mChildLayout;
    private List<GroupModel> mGroupArray;
    private List<List<ChildModel>> mChildArray;
    private List<GroupModel> groupArray;
    private List<List<ChildModel>> childArray;
    private SubClickListener subClickListener;//内部接口监听




    /**
     * The lists are held as given, not copied, and they are read by index in parallel.
     * mChildArray.get(g) holds the children of group g, so childData needs an entry for every
     * index of groupData.
     */
    public ExpandableAdapter(Context context, List<GroupModel> groupData, int expandedGroupLayout, List<List<ChildModel>> childData, int childLayout) {
        mContext = context;
        mExpandedGroupLayout = expandedGroupLayout;
        mChildLayout = childLayout;
        mGroupArray = groupData;
        mChildArray = childData;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 对外提供方法供外部调用（实现监听）
     *
     * @param topicClickListener
     */
    public void setsubClickListener(SubClickListener topicClickListener) {
        // The listener is only called from the save button in getChildView. If it is still unset
        // when save is tapped, the call has nothing to dispatch to.
        this.subClickListener = topicClickListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // The id is the position inside its group only, so children of different groups share ids
        // 0, 1, 2 and so on.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            // A new row is built only when no recycled view is offered. All of its views are
            // looked up once here and kept in the holder, which later binds fetch through getTag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.rb11 = (TextView) convertView.findViewById(R.id.rb11);
            childViewHolder.rb12 = (TextView) convertView.findViewById(R.id.rb12);
            childViewHolder.rb13 = (TextView) convertView.findViewById(R.id.rb13);
            childViewHolder.rb14 = (TextView) convertView.findViewById(R.id.rb14);
            childViewHolder.rb15 = (TextView) convertView.findViewById(R.id.rb15);
            childViewHolder.rb21 = (TextView) convertView.findViewById(R.id.rb21);
            childViewHolder.rb22 = (TextView) convertView.findViewById(R.id.rb22);
            childViewHolder.rb23 = (TextView) convertView.findViewById(R.id.rb23);
            childViewHolder.rb24 = (TextView) convertView.findViewById(R.id.rb24);
            childViewHolder.rb25 = (TextView) convertView.findViewById(R.id.rb25);
            childViewHolder.rb31 = (TextView) convertView.findViewById(R.id.rb31);
            childViewHolder.rb32 = (TextView) convertView.findViewById(R.id.rb32);
            childViewHolder.rb33 = (TextView) convertView.findViewById(R.id.rb33);
            childViewHolder.rb34 = (TextView) convertView.findViewById(R.id.rb34);
            childViewHolder.rb35 = (TextView) convertView.findViewById(R.id.rb35);

            childViewHolder.btnDecrease1 = (Button) convertView.findViewById(R.id.btnDecrease1);
            childViewHolder.btnIncrease1 = (Button) convertView.findViewById(R.id.btnIncrease1);
            childViewHolder.line1_et1 = (EditText) convertView.findViewById(R.id.line1_et);
            childViewHolder.btnDecrease2 = (Button) convertView.findViewById(R.id.btnDecrease2);
            childViewHolder.btnIncrease2 = (Button) convertView.findViewById(R.id.btnIncrease2);
            childViewHolder.line2_et1 = (EditText) convertView.findViewById(R.id.line2_et);
            childViewHolder.btnDecrease3 = (Button) convertView.findViewById(R.id.btnDecrease3);
            childViewHolder.btnIncrease3 = (Button) convertView.findViewById(R.id.btnIncrease3);
            childViewHolder.line3_et1 = (EditText) convertView.findViewById(R.id.line3_et);
            childViewHolder.save_btn = (Button) convertView.findViewById(R.id.save_btn);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The row view may be recycled from another child, so every listener below is set again on
        // each bind to capture this childModel; the text watchers of the last bind are removed
        // first, so setText below does not write into the child the row showed before.
        final ChildModel childModel = mChildArray.get(groupPosition).get(childPosition);
        childViewHolder.line1_et1.removeTextChangedListener(childViewHolder.watcher1);
        childViewHolder.line2_et1.removeTextChangedListener(childViewHolder.watcher2);
        childViewHolder.line3_et1.removeTextChangedListener(childViewHolder.watcher3);
        // The listener does nothing, but setting it makes the row view clickable, so taps on the
        // row itself end at this listener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });
        // Each rbXY view writes a fixed value into one counter. X picks the counter (1 for a, 2
        // for b, 3 for c) and Y picks 480, 490, 500, 510 or 520. For example, tapping rb13 calls
        // aChangET(childModel, 500), which sets aCount to 500 and calls notifyDataSetChanged, and
        // the rebind shows "500" in line1_et1.
        childViewHolder.rb11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aChangET(childModel, 480);
            }
        });
        childViewHolder.rb12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aChangET(childModel, 490);
            }
        });
        childViewHolder.rb13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aChangET(childModel,500);
            }
        });
        childViewHolder.rb14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aChangET(childModel,510);
            }
        });
        childViewHolder.rb15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aChangET(childModel, 520);
            }
        });
        childViewHolder.rb21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bChangET(childModel, 480);
            }
        });
        childViewHolder.rb22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bChangET(childModel, 490);
            }
        });
        childViewHolder.rb23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bChangET(childModel,500);
            }
        });
        childViewHolder.rb24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bChangET(childModel,510);
            }
        });
        childViewHolder.rb25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bChangET(childModel, 520);
            }
        });
        childViewHolder.rb31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cChangET(childModel, 480);
            }
        });
        childViewHolder.rb32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cChangET(childModel, 490);
            }
        });
        childViewHolder.rb33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cChangET(childModel,500);
            }
        });
        childViewHolder.rb34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cChangET(childModel,510);
            }
        });
        childViewHolder.rb35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cChangET(childModel, 520);
            }
        });

        // The text fields are filled while their watchers are detached, and the watchers are only
        // added near the end of this method. Showing the stored value therefore does not run a
        // setter.
        childViewHolder.line1_et1.setText(String.valueOf(childModel.getaCount()));
        childViewHolder.btnIncrease1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adealAdd(childModel);
            }
        });
        childViewHolder.btnDecrease1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adealReduce(childModel);
            }
        });
        // The second line mirrors the first, but for bCount and the second pair of buttons.
        childViewHolder.line2_et1.setText(String.valueOf(childModel.getbCount()));
        childViewHolder.btnIncrease2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bdealAdd(childModel);
            }
        });
        childViewHolder.btnDecrease2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bdealReduce(childModel);
            }
        });
        // The third line mirrors the first, but for cCount and the third pair of buttons.
        childViewHolder.line3_et1.setText(String.valueOf(childModel.getcCount()));
        childViewHolder.btnIncrease3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cdealAdd(childModel);
            }
        });
        childViewHolder.btnDecrease3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cdealReduce(childModel);
            }
        });
        // The new watcher is stored in the holder so that the next bind of this row can remove it.
        // Every edit writes the current text into aCount without calling notifyDataSetChanged, so
        // typing does not rebind the row. For example, typing "5" and then "0" stores 5 and then
        // 50, and clearing the field stores 0.
        childViewHolder.line1_et1.addTextChangedListener(childViewHolder.watcher1 = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //对数组里的ChildModel数据中的值进行修改及保存
                if (s.toString().equals("")) {
                    childModel.setaCount(0);
                } else {
                    int count = Integer.parseInt(s.toString());
                    childModel.setaCount(count);
                }
            }
        });
        // This is the same as the first watcher but for bCount: empty text stores 0, otherwise the
        // parsed number.
        childViewHolder.line2_et1.addTextChangedListener(childViewHolder.watcher2 = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //对数组里的ChildModel数据中的值进行修改及保存
                if (s.toString().equals("")) {
                    childModel.setbCount(0);
                } else {
                    int count = Integer.parseInt(s.toString());
                    childModel.setbCount(count);
                }
            }
        });
        // This is the same as the first watcher but for cCount: empty text stores 0, otherwise the
        // parsed number.
        childViewHolder.line3_et1.addTextChangedListener(childViewHolder.watcher3 = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //对数组里的ChildModel数据中的值进行修改及保存
                if (s.toString().equals("")) {
                    childModel.setcCount(0);
                } else {
                    int count = Integer.parseInt(s.toString());
                    childModel.setcCount(count);
                }
            }
        });

        // The counts are read from the model at the moment of the tap, so typed values are
        // included, because the watchers have already stored them.
        childViewHolder.save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subClickListener.OntopicClickListener(childModel.getId(), childModel.getaCount(),childModel.getbCount(),childModel.getcCount());

            }
        });
        return convertView;
    }
    /**
     * These three setters are used by the preset views. Each overwrites one counter and then
     * refreshes all rows, so the text fields show the new value.
     */
    public void aChangET(ChildModel childModel, int i) {
        childModel.setaCount(i);
        notifyDataSetChanged();
    }
    public void bChangET(ChildModel childModel, int i) {
        childModel.setbCount(i);
        notifyDataSetChanged();
    }
    public void cChangET(ChildModel childModel, int i) {
        childModel.setcCount(i);
        notifyDataSetChanged();
    }

    /**
     * 对第一行数据的添加和保存
     *
     * @param childModle
     */
    public void adealAdd(ChildModel childModle) {
        // There is no upper limit. For example, 500 becomes 501. At Integer.MAX_VALUE the
        // increment wraps to Integer.MIN_VALUE, as Java int arithmetic does.
        int count = childModle.getaCount();
        count++;
        childModle.setaCount(count);
        notifyDataSetChanged();
    }

    /**
     * 对第一行数据的减少和保存
     *
     * @param childModle
     */
    public void adealReduce(ChildModel childModle) {

        // At 0 nothing is stored and no refresh happens, so the counter never drops below 0
        // through this button. For example, 3 becomes 2. A negative count fails the inner test and
        // is stored again unchanged, followed by a refresh.
        int count = childModle.getaCount();
        if (count != 0) {
            if (count > 0) {
                count--;
            }
            childModle.setaCount(count);
            notifyDataSetChanged();
        }
    }

    /**
     * 对第二行数据的添加和保存
     *
     * @param childModle
     */
    public void bdealAdd(ChildModel childModle) {
        // This works like adealAdd but for bCount.
        int count = childModle.getbCount();
        count++;
        childModle.setbCount(count);
        notifyDataSetChanged();
    }

    /**
     * 对第二行数据的减少和保存
     *
     * @param childModle
     */
    public void bdealReduce(ChildModel childModle) {

        // This works like adealReduce but for bCount: 0 is left alone, and a positive value drops
        // by one.
        int count = childModle.getbCount();
        if (count != 0) {
            if (count > 0) {
                count--;
            }
            childModle.setbCount(count);
            notifyDataSetChanged();
        }
    }
    /**
     * 对第三行数据的添加和保存
     *
     * @param childModle
     */
    public void cdealAdd(ChildModel childModle) {
        // This works like adealAdd but for cCount.
        int count = childModle.getcCount();
        count++;
        childModle.setcCount(count);
        notifyDataSetChanged();
    }

    /**
     * 对第三行数据的减少和保存
     *
     * @param childModle
     */
    public void cdealReduce(ChildModel childModle) {

        // This works like adealReduce but for cCount: 0 is left alone, and a positive value drops
        // by one.
        int count = childModle.getcCount();
        if (count != 0) {
            if (count > 0) {
                count--;
            }
            childModle.setcCount(count);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This needs a child list at every group index, as the constructor describes.
        return mChildArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupArray.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupArray.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            // A recycled group view is used as it is, because bindGroupView rewrites its title,
            // colour and icons on every call.
            v = newGroupView(parent);
        } else {
            v = convertView;
        }
        bindGroupView(v, mGroupArray.get(groupPosition), isExpanded);
        return v;
    }

    /**
     * 绑定组视图（设置箭头显示图片）
     *
     * @param view
     * @param data
     * @param isExpanded
     */
    private void bindGroupView(View view, GroupModel data, boolean isExpanded) {
        // The views are looked up on each bind, since group rows keep no holder.
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_online = (TextView) view.findViewById(R.id.tv_online);
        tv_title.setText(data.getTitle());
        if (!use_default_indicator) {
            ImageView iv_tip = (ImageView) view.findViewById(R.id.iv_tip);
            ImageView iv_down_up = (ImageView) view.findViewById(R.id.iv_down_up);
            // An expanded group gets the exportbg title colour and the "click" tip and up-arrow
            // images. A collapsed group gets text2 and the "noclick" and down-arrow images.
            if (isExpanded) {
                tv_title.setTextColor(tv_title.getResources().getColor(R.color.exportbg));
                iv_tip.setImageResource(R.mipmap.bzxx_click);
                iv_down_up.setImageResource(R.mipmap.clickup);
            } else {
                tv_title.setTextColor(tv_title.getResources().getColor(R.color.text2));
                iv_tip.setImageResource(R.mipmap.bzxx_noclick);
                iv_down_up.setImageResource(R.mipmap.clickdown);
            }
        }
    }

    /**
     * 自定义实现组子项
     *
     * @param parent
     * @return
     */
    public View newGroupView(ViewGroup parent) {
        return mInflater.inflate(mExpandedGroupLayout, parent, false);
    }

    /**
     * 自定义实现子项
     *
     * @param parent
     * @return
     */
    public View newChildView(ViewGroup parent) {
        return mInflater.inflate(mChildLayout, parent, false);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * item中的子类
     */
    class ChildViewHolder {
        /**
         * The holder fields are grouped by counter: row 1 (rb1Y, line1_et1, buttons 1) edits a,
         * row 2 edits b, and row 3 edits c.
         */
        TextView rb11, rb12, rb13, rb14, rb15;
        TextView rb21, rb22, rb23, rb24, rb25;
        TextView rb31, rb32, rb33, rb34, rb35;
        Button save_btn;
        EditText line1_et1, line2_et1, line3_et1;
        Button btnIncrease1, btnDecrease1, btnIncrease2, btnDecrease2, btnIncrease3, btnDecrease3;
        TextWatcher watcher1, watcher2, watcher3;//上次绑定时加的监听
    }
    //定义接口


    public interface SubClickListener {
        /**
         * The arguments are the ChildModel id and its a, b and c counts at the time of the save
         * tap.
         */
        public void OntopicClickListener(int p_id, int a, int b, int c);
    }


}
