/*
 * Shows an untitled popup with a message rendered from HTML and a close icon that dismisses it.
 * newInstance stores the message and a color-box flag in the fragment arguments. onCreateView
 * inflates the layout and keeps the message label, and onViewCreated, which runs afterwards, fills
 * it. When the flag is set, the fragment itself acts as the image getter, so img tags in the
 * message resolve through getDrawable.
 */
package com.fennevex.mclientdesk.common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fennevex.mclientdesk.R;

public class GeneralDialogFragment extends DialogFragment implements Html.ImageGetter {
    private TextView lblNotesMessage;

    public static GeneralDialogFragment newInstance(boolean isColorBox, String msg) {
        GeneralDialogFragment f = new GeneralDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putBoolean("isColorBox", isColorBox);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id=0;
        if (source.equals("square"))
            id = R.drawable.rectangle;

        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = getActivity().getResources().getDrawable(id);
        // Wraps the resource at level 0 and sizes it to its intrinsic dimensions, so Html lays the
        // image out at its natural size.
        d.addLevel(0, 0, empty);
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal has to be requested before the window content is set, so it is done here,
        // before the inflated view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custompopup_fornote, container, false);
        lblNotesMessage = rootView.findViewById(R.id.lblNotesMessage);
        ImageView closeDialogImage = rootView.findViewById(R.id.closeDialogImage);

        closeDialogImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GeneralDialogFragment.this.dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The flag and message come from newInstance, and the label was bound in onCreateView.
        if (getArguments().getBoolean("isColorBox"))
            lblNotesMessage.setText(Html.fromHtml(getArguments().getString("msg"), this, null));
        else
            lblNotesMessage.setText(Html.fromHtml(getArguments().getString("msg")));
    }
}
