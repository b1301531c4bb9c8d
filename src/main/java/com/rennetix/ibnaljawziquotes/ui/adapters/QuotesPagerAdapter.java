/*
 * Builds one ViewPager page per quote from adapter_quotes_details and styles it from saved
 * preferences. instantiateItem inflates the page and sets the text. It scales the text size by
 * font_size, loads the font_type typeface from assets and darkens the page when night_mode is on.
 * It then adds the page to the container and returns the view itself as the page key.
 * isViewFromObject and destroyItem both rely on that key being the view.
 */
package com.rennetix.ibnaljawziquotes.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.rennetix.ibnaljawziquotes.App;
import com.rennetix.ibnaljawziquotes.R;
import com.rennetix.ibnaljawziquotes.models.Quote;

import java.util.List;

public class QuotesPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Quote> quotes;

    public QuotesPagerAdapter(Context context, List<Quote> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    @Override
    public int getCount() {
        return this.quotes.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // A plain identity check is enough because instantiateItem returns the inflated view as
        // its key.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View quoteDetails = inflater.inflate(R.layout.adapter_quotes_details, container, false);
        Quote quote = this.quotes.get(position);
        TextView quoteTextView = quoteDetails.findViewById(R.id.textViewQuote);
        quoteTextView.setText(quote.getQuote());
        // Set quote text size.
        float textSize = quoteTextView.getTextSize();
        // A multiplier of 0 is skipped, which leaves the layout's size as it is.
        float sizeMultiplier = App.getPreferences().getFloat("font_size");
        if (sizeMultiplier != 0) {
            float newTextSize = textSize * sizeMultiplier;
            // getTextSize is in pixels, so the product is applied as pixels; e.g. 20px times 1.5
            // gives 30px.
            quoteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        }
        // Set quote text font.
        Typeface defaultTypeface = quoteTextView.getTypeface();
        int fontType = App.getPreferences().getInt("font_type");
        // Uses FontAdapter's numbering: 0 keeps the layout's typeface, and n loads fonts/n.ttf.
        Typeface typeface = fontType != 0 ? Typeface.createFromAsset(this.context.getAssets(), "fonts/" + fontType + ".ttf") : defaultTypeface;
        quoteTextView.setTypeface(typeface);
        // Set night mode.
        if (App.getPreferences().getBoolean("night_mode", false)) {
            ImageView background = quoteDetails.findViewById(R.id.imageViewBackground);
            // At API 21 and below, the background drawable is multiplied by black with a color
            // filter; on later versions it is tinted black through a ColorStateList.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) { // 5.0 and below
                background.getBackground().getCurrent().setColorFilter(new PorterDuffColorFilter(this.context.getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY));
            } else {
                background.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.black)));
            }
            // White text keeps the quote readable on the darkened background.
            quoteTextView.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        }
        container.addView(quoteDetails);
        return quoteDetails;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts to RelativeLayout, so the page layout's root must be one; removing the view undoes
        // the addView done in instantiateItem.
        container.removeView((RelativeLayout) object);
    }
}
