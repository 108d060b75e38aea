/*
 * Shows a titled pop-up list of FillComboBean entries. The caller picks one item, or several in
 * multi-select mode, and can narrow the list with an optional case-insensitive search box.
 * Selections collect in myItems, which stays filled across calls to show. A single pick goes to
 * OnItemSelectListener at once, while a multi-select result goes to OnItemsSelectListener when
 * Done is pressed. The inner adapter displays mdialogDataList, which SearchFilter replaces with
 * filtered lists, while originaldialogList keeps the full data so resetData can restore it. The
 * mode flags must be set before show, because show reads isMultiSelect when it builds the buttons.
 */
package com.fennevex.mclientdesk.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennevex.mclientdesk.R;
import com.lorvelin.utilities.dialog.DialogUtils;

import java.util.ArrayList;

public class ListViewDialog {

	/**
	 * A new Dialog is built on every show call, and the adapter's click handler dismisses
	 * whichever one is current.
	 */
	private Dialog dialog;
	private DialogAdapter dialogAdapter;
	private final String mTitle;
	private OnItemSelectListener mOnItemSelectListener;
	private OnItemsSelectListener mOnItemsSelectListener;
	private final Context mContext;

	/**
	 * myItems is the live selection; oldItems is a copy taken by show in multi-select mode, so
	 * Cancel or an outside dismissal can roll the selection back.
	 */
	private ArrayList myItems = new ArrayList<>();
	private ArrayList oldItems = new ArrayList<>();

	/**
	 * The list the adapter currently shows; the constructor gives it the same reference as
	 * originaldialogList, and search replaces it with narrowed lists.
	 */
	private ArrayList mdialogDataList;
	private ArrayList originaldialogList;

	/**
	 * isDoneSelected is set only by the Done button, and tells the dismiss listener to keep the
	 * changed selection.
	 */
	private boolean isMultiSelect,isListSearchEnable=false, allowDeselect=false, isDoneSelected=false;
	/**
	 * A value of zero or less means no limit; maxselMsg is appended after the number in the limit
	 * alert.
	 */
	private int maxSelectCount;
	private String maxselMsg;


	public ListViewDialog(Context context, String dialogTitle, ArrayList dialogData) {
		mContext = context;
		mTitle = dialogTitle;
		mdialogDataList = dialogData;
		originaldialogList = dialogData;
	}

	public void clearSelection() {
		myItems.clear();
	}

	public ArrayList<FillComboBean> getMyItems() {
		return myItems;
	}

	public int getMyItemsSize(){
		return myItems.size();
	}

	public void isMultiSelect(boolean isMultiSelect) {
		this.isMultiSelect = isMultiSelect;
	}

	/**
	 * Points both lists at the same data, so any active search narrowing is dropped.
	 */
	public void notifyDataSetChanged(ArrayList dialogData){
		originaldialogList =  dialogData;
		mdialogDataList = originaldialogList;
		if(dialogAdapter!=null){
			dialogAdapter.notifyDataSetChanged();
		}
	}

	public void setAllowDeselect(boolean allowDeselect) {
		this.allowDeselect = allowDeselect;
	}

	public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
		mOnItemSelectListener = onItemSelectListener;
	}

	public void setOnItemsSelectListener(OnItemsSelectListener onItemsSelectListener) {
		mOnItemsSelectListener = onItemsSelectListener;
	}

	/**
	 * Appends without clearing or checking duplicates, so two calls with the same item add it
	 * twice.
	 */
	public void setSelectedItemPosition(FillComboBean item) {
		myItems.add(item);

		if (mOnItemSelectListener != null) {
			mOnItemSelectListener.onItemSelected(item);
		}
	}

	public void show() {

		// Snapshot of the selection before the user edits it, restored if the dialog closes
		// without Done.
		if(isMultiSelect){
			isDoneSelected = false;
			oldItems.clear();
			oldItems.addAll(myItems);
		}

		dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_listview_dialog, null);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button cancelButton = view.findViewById(R.id.cancelButton);
		Button doneButton = view.findViewById(R.id.doneButton);
		TextView titleTextView = view.findViewById(R.id.dialogTitleTextView);
		EditText inputSearch = view.findViewById(R.id.et_inputSearch);

		titleTextView.setText(mTitle);

		if (!isMultiSelect) {
			doneButton.setVisibility(View.GONE);
		}

		if(isListSearchEnable){
			inputSearch.setVisibility(View.VISIBLE);
			inputSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					System.out.println("Text ["+s+"] - Start ["+start+"] - Before ["+before+"] - Count ["+count+"]");

					// For example, going from "ab" to "a" gives count 0 and before 1; without the
					// reset, "a" would only be searched among the rows that matched "ab".
					if (count < before) {
						// We're deleting char so we need to reset the adapter data

						dialogAdapter.resetData();
					}

					dialogAdapter.getFilter().filter(s);

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}

		// With an empty list, no adapter is created and only a toast appears, so dialogAdapter
		// keeps its value from an earlier show or stays null.
		if (mdialogDataList.size() > 0) {
			ListView listView = view.findViewById(R.id.dialogListView);
			dialogAdapter = new DialogAdapter();
			listView.setAdapter(dialogAdapter);
			dialog.setContentView(view);
			dialog.show();

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					// Back presses and outside taps end here too; unless Done was pressed, the
					// multi-select snapshot replaces the edits and the full list is restored.
					if(!isDoneSelected){
						if(isMultiSelect){
							myItems.clear();
							myItems.addAll(oldItems);
						}
						notifyDataSetChanged(mdialogDataList);
						if(isListSearchEnable){
							dialogAdapter.resetData();
						}
					}
				}
			});

		} else {
			dialog.dismiss();
			Toast.makeText(mContext, "No Record Found", Toast.LENGTH_LONG).show();
		}

		// Restores the snapshot before dismissing, so the dismiss listener's own restore repeats
		// the same state.
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isMultiSelect) {
					myItems.clear();
					myItems.addAll(oldItems);
				}
				notifyDataSetChanged(mdialogDataList);
				if(isListSearchEnable){
					dialogAdapter.resetData();
				}
				dialog.dismiss();
			}
		});

		// The dialog is dismissed only when an OnItemsSelectListener is set; otherwise Done just
		// marks the selection as kept.
		doneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				isDoneSelected = true;
				if(isListSearchEnable){
					dialogAdapter.resetData();
				}
				if (mOnItemsSelectListener != null) {
					mOnItemsSelectListener.onItemsSelected(myItems);
					dialog.dismiss();
				}
			}
		});

	}

	public interface OnItemSelectListener {
		void onItemSelected(FillComboBean item);
	}

	public interface OnItemsSelectListener {
		void onItemsSelected(ArrayList<FillComboBean> items);
	}

	private class DialogAdapter extends BaseAdapter implements OnClickListener, Filterable {


		private ImageView checkMarkImage;
		TextView textView;

		@Override
		public int getCount()
		{
			return mdialogDataList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mdialogDataList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			if(convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.custom_dialog_search_item, null);
			}

			LinearLayout linearLayout = convertView.findViewById(R.id.linearItem);
			textView = convertView.findViewById(R.id.textName);
			checkMarkImage = convertView.findViewById(R.id.checkMarkImage);

			linearLayout.setTag(position);
			textView.setTag(position);

			// Selection is tested with contains, which relies on FillComboBean equality.
			checkMarkImage.setVisibility(myItems.contains(mdialogDataList.get(position)) ? View.VISIBLE : View.INVISIBLE);

			textView.setText(((FillComboBean) mdialogDataList.get(position)).getName());

			linearLayout.setOnClickListener(this);
			textView.setOnClickListener(this);

			return convertView;
		}

		@Override
		public void onClick(View v) {
			// The tag holds the row's index in mdialogDataList, which may be a filtered list, so
			// it is read against the same list.
			int position = (int) v.getTag();
			if (!isMultiSelect) {
				// With allowDeselect, tapping the item that is already chosen clears the selection
				// and reports null instead of the item.
				if(allowDeselect && myItems.contains(mdialogDataList.get(position))){
					dialog.dismiss();
					myItems.clear();
					mOnItemSelectListener.onItemSelected(null);
				}else {
					mOnItemSelectListener.onItemSelected((FillComboBean) mdialogDataList.get(position));
					dialog.dismiss();
					myItems.clear();
					myItems.add(mdialogDataList.get(position));
				}
			} else {
				// With maxSelectCount 3 and three items chosen, tapping a fourth shows the alert
				// and returns, while tapping one of the three still removes it below.
				if((maxSelectCount > 0 && myItems.size() == maxSelectCount) && !myItems.contains(mdialogDataList.get(position))){
					DialogUtils dialogUtils = new DialogUtils();
					dialogUtils.showalert(mContext.getString(R.string.app_name), mContext.getString(R.string.val_maxmultiselect, maxSelectCount+" "+maxselMsg), mContext);
					return;
				}
				if (myItems.contains(mdialogDataList.get(position))) {
					myItems.remove(mdialogDataList.get(position));
				} else {
					myItems.add(mdialogDataList.get(position));
				}
			}
			// Redraws the rows so the checkmarks follow the changed selection.
			notifyDataSetChanged();
		}

		private Filter searchFilter;

		@Override
		public Filter getFilter() {

			if (searchFilter == null) {
				searchFilter = new SearchFilter();
			}

			return searchFilter;

		}

		/**
		 * Does not notify the list itself; callers either notify or run the filter right after.
		 */
		public void resetData() {
			mdialogDataList = originaldialogList;
		}

	}

	private class SearchFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// Matching upper-cases both sides, so "ap" matches "Apple"; an empty or null
			// constraint returns the current list unchanged.
			if (constraint != null && constraint.length() != 0) {

				ArrayList filterList = new ArrayList<>();

				for (FillComboBean fillComboBean : (ArrayList<FillComboBean>) mdialogDataList) {
					if (fillComboBean.getName().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {

						filterList.add(fillComboBean);
					}
				}

				results.count = filterList.size();
				results.values = filterList;

			} else {

				results.count = mdialogDataList.size();
				results.values = mdialogDataList;
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults filterResults) {
			// When nothing matches, mdialogDataList keeps its previous rows and the adapter is
			// only invalidated.
			if (filterResults.count == 0) {
				dialogAdapter.notifyDataSetInvalidated();
			} else {
				mdialogDataList = (ArrayList) filterResults.values;
				dialogAdapter.notifyDataSetChanged();
			}

		}
	}
}
