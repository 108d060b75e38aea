/*
 * Drives an animated expandable side menu from a list of GroupItem objects, each having a title
 * and a list of child title strings. setData must supply the list before the view asks for groups,
 * since every count and lookup reads items. Group and child views are built once per recycled
 * view, with a small holder kept in the view's tag so later binds skip findViewById. One child
 * title can be hidden depending on a stored preference.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.object.GroupItem;
import com.fennevex.mclientdesk.widgets.AnimatedExpandableListView;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.List;

public class MenuAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Set only through setData; stays null until then, so group and child lookups fail before the
     * first call.
     */
    private List items;

    public MenuAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    /** child Related**/
    @Override
    public String getChild(int groupPosition, int childPosition) {

        // Children are plain strings taken by index from the group's own item list.
        return ((GroupItem)items.get(groupPosition)).getItems().get(childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildHolder holder;

        String title = getChild(groupPosition, childPosition);
        // A new view gets a holder stored in its tag; a recycled view gets its holder back from
        // that tag.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.list_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.textTitle);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.title.setText(title);
        // When the "isSubGroup" preference is true, the child whose text matches stp_title_string
        // is set to GONE; it still counts toward getRealChildrenCount, so it takes a slot but
        // shows nothing.
        holder.title.setVisibility((SharedPrefsUtils.getBooleanPreference(mContext, "isSubGroup",false)
                && (holder.title.getText().equals(mContext.getString(R.string.stp_title_string)))) ? View.GONE : View.VISIBLE);

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return ((GroupItem)items.get(groupPosition)).getItems().size();
    }

    /** group related **/
    @Override
    public GroupItem getGroup(int groupPosition) {

        return  (GroupItem)items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids come from the title's hashCode and hasStableIds returns true, so groups that share a
        // title also share an id.
        return getGroup(groupPosition).getTitle().hashCode();

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        GroupItem group = getGroup(groupPosition);
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.group_item, parent,false);
            holder.title = (TextView) convertView.findViewById(R.id.textTitle);
            holder.imageView = (ImageView)convertView.findViewById(R.id.expandableIcon);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.title.setText(group.getTitle());


        // The arrow points down when the group is expanded and right when it is collapsed, and it
        // is reset on every bind so recycled views show the right state.
        int imageId = isExpanded ? R.drawable.menudawnarrow : R.drawable.menurightarrow;
        holder.imageView.setImageResource(imageId);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    /**
     * Keeps a reference to the given list rather than a copy, and sends no change notification.
     */
    public void  setData(List items){
        this.items = items;
    }


    private static class GroupHolder {

        TextView title;
        ImageView imageView;
    }

    private static class ChildHolder {

        TextView title;
    }
}
