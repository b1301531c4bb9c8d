/*
 * Feeds a font spinner with one row per font name, each previewing its name in that font. Fonts
 * are matched by position: entry 0 keeps the layout's default typeface, and entry n loads
 * fonts/n.ttf from assets. QuotesPagerAdapter uses the same numbering for the font_type
 * preference.
 */
package com.rennetix.ibnaljawziquotes.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennetix.ibnaljawziquotes.R;

public class FontAdapter extends BaseAdapter {
    private Context context;
    private String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    /**
     * Returns null, so a selection can be identified only by its position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row view is inflated on every call.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_font_spinner, parent, false);
        TextView font = view.findViewById(R.id.textViewFont);
        font.setText(fonts[position]);
        if (position != 0) { // position 0 is for default font.
            // For example, position 3 loads fonts/3.ttf; the file comes from the index, not from
            // the name in fonts.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + position + ".ttf");
            font.setTypeface(typeface);
        }
        return view;
    }
}
