/*
 * Shows a fixed help list. onCreateView inflates the layout and then calls findViews, which
 * records a screen-tracking event and looks up the RecyclerView. setHelpAdapter then builds
 * HelpObject items from two string resource arrays and binds them in a vertical list. findViews
 * must run first because setHelpAdapter uses the RecyclerView it assigns.
 */
package com.fennevex.mclientdesk.fragment.others;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.HelpAdapter;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.HelpObject;

import java.util.ArrayList;

public class HelpFragment extends Fragment {

    // variables
    RecyclerView helpRecyclerView;

    // find views
    private void findViews(View view) {

        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.ga_help));

        helpRecyclerView = (RecyclerView) view.findViewById(R.id.helpRecyclerView);
    }

    // method to set help adapter
    private void setHelpAdapter() {

        TypedArray helpHeadingTypedArray = getActivity().getResources().obtainTypedArray(R.array.helpHeadingArray);
        TypedArray helpContentTypedArray = getActivity().getResources().obtainTypedArray(R.array.helpContentArray);

        ArrayList<HelpObject> helpObjectArrayList = new ArrayList<>();

        // Headings and contents are paired by index. The loop length comes from the headings
        // array, so the contents array needs at least as many entries. An empty headings array
        // gives an empty list.
        for (int j = 0, size = helpHeadingTypedArray.length();j < size; j++) {
            helpObjectArrayList.add(new HelpObject(helpHeadingTypedArray.getString(j), helpContentTypedArray.getString(j)));
        }

        HelpAdapter helpAdapter = new HelpAdapter(helpObjectArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        helpRecyclerView.setLayoutManager(layoutManager);
        helpRecyclerView.setAdapter(helpAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        findViews(view);
        setHelpAdapter();
        return view;
    }
}
