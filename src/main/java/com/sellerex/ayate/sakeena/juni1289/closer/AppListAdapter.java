/*
 * Binds AppItem entries to rows of the closer_items layout for a ListView, reusing rows through a
 * ViewHolder stored in each view's tag. Each bound row shows the item's title, link and icon and
 * applies the text typeface. Tapping a row opens the item's link in whatever app handles it.
 */
package com.sellerex.ayate.sakeena.juni1289.closer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.sellerex.ayate.sakeena.juni1289.R;

import java.util.ArrayList;

import ui.fonts.util.FontProvider;

public class AppListAdapter extends ArrayAdapter<AppItem> {
    /**
     * Used to load typefaces and to start the link intent along with its fade transition.
     */
    private Activity activity;

    public AppListAdapter(Context context, ArrayList<AppItem> appItems, Activity activity) {
        super(context, R.layout.closer_items, appItems);
        this.activity = activity;
    }

    private static class ViewHolder {
        public TextView nameText;
        public TextView downloadText;
        public TextView linkText;
        public ImageView iconView;

        public MaterialRippleLayout detailsRow;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A new row inflates the layout and looks up its views once. A recycled row takes the same
        // views back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.closer_items, parent, false);

            viewHolder.nameText = (TextView) convertView.findViewById(R.id.appNameText);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.appDrawableIcon);
            viewHolder.downloadText = (TextView) convertView.findViewById(R.id.appDownloadText);
            viewHolder.linkText = (TextView) convertView.findViewById(R.id.applinktext);
            viewHolder.detailsRow = (MaterialRippleLayout) convertView.findViewById(R.id.appDetailsRow);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AppItem item = getItem(position);

        viewHolder.nameText.setText(item.title);
        viewHolder.nameText.setTypeface(FontProvider.getTextTypeface(activity));
        viewHolder.downloadText.setTypeface(FontProvider.getTextTypeface(activity));

        viewHolder.linkText.setText(item.link);

        viewHolder.iconView.setImageResource(item.imageResId);

        // A new listener is set on every bind and replaces the one left from the row's previous
        // item. As a result, a recycled row opens the link of the item it now shows.
        viewHolder.detailsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is parsed as a URI and sent with ACTION_VIEW, so the system picks an
                // app that can view that URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(item.link)));
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        return convertView;
    }
}
