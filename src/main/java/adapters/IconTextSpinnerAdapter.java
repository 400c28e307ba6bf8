/*
 * Supplies spinner rows that pair each text with the icon at the same index, so the two lists must
 * stay in step. getView inflates spinner_icon_item only when no recycled view is passed in. It
 * then sets the font, text and icon on whichever view it returns.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vellelio.dev.healthfoodreciepes.R;

/**
 * Spinner rows of an icon and its text. The item id is the position.
 */
public class IconTextSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> texts;
    public final ArrayList<Integer> icons;

    public IconTextSpinnerAdapter(Context context, ArrayList<String> texts, ArrayList<Integer> icons) {
        this.context = context;
        this.texts = texts;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count comes from texts alone, so if icons is shorter, icons.get(pos) in getView
        // throws for the extra rows.
        return texts.size();
    }

    @Override
    public Object getItem(int pos) {
        return texts.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // PerfectWeight reads getSelectedItemId as the row index, so 0 is the first text.
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.spinner_icon_item, viewGroup, false);
        }
        TextView text = view.findViewById(R.id.textView1);
        text.setTypeface(Typeface.createFromAsset(context.getAssets(), "appfonts/cairo_regular.ttf"));
        text.setText(texts.get(pos));
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(icons.get(pos));
        return view;
    }
}
