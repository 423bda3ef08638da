/*
 * Backs an ExpandableListView from two parallel lists, one title per group and one list of answer
 * lines per group. Row views are inflated once and then recycled: a holder stored in the view's
 * tag keeps its widgets, and each getGroupView or getChildView call rewrites the text (and for
 * groups the arrow) because a recycled row still shows the previous item.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.lighten.R;

import java.util.List;

/**
 * 常见问题: group i is a question title, child list i its answers; the group arrow shows whether it
 * is open.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<String> group;
    /**
     * child.get(i) holds the lines under group.get(i), so child needs at least as many entries as
     * group, or getChildrenCount throws IndexOutOfBoundsException.
     */
    private List<List<String>> child;

    public MyExpandableListViewAdapter(Context context, List<String> group, List<List<String>> child) {
        inflater = LayoutInflater.from(context);
        this.group = group;
        this.child = child;
    }

    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return child.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false: an id does not follow
        // an item if the lists change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_question_group, parent, false);
            groupHolder = new GroupHolder();
            groupHolder.txt = (TextView) convertView.findViewById(R.id.question_group_txt);
            groupHolder.img = (ImageView) convertView.findViewById(R.id.question_group_img);
            convertView.setTag(groupHolder);
        } else {
            // The tag set at inflation holds the found views, so a recycled row skips
            // findViewById.
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.txt.setText(group.get(groupPosition));
        // Arrow up while the group is open, down while closed; set on every call so a recycled row
        // does not keep another group's arrow.
        groupHolder.img.setImageResource(isExpanded ? R.mipmap.texticonup : R.mipmap.texticondown);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_question_child, parent, false);
            itemHolder = new ItemHolder();
            itemHolder.txt = (TextView) convertView.findViewById(R.id.question_child_txt);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        itemHolder.txt.setText(child.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on answer lines reach a child click listener.
        return true;
    }
}
