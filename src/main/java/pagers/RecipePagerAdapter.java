/*
 * Each page reads its text from RecipeHolder's static fields when its view is created, so those
 * fields must be set before the pager shows. Later changes do not reach views already made. A page
 * carries only its index, in its arguments.
 */
package pagers;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import holder.RecipeHolder;

import vellelio.dev.healthfoodreciepes.R;

/**
 * Two pages: the ingredients and the preparation of the recipe in RecipeHolder.
 */
public class RecipePagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    public RecipePagerAdapter(Context context, FragmentManager fm) {
        // With this behaviour only the visible page reaches resumed, and the others stay at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Page page = new Page();
        Bundle args = new Bundle();
        // The index goes in arguments because the fragment manager recreates pages through the
        // no-argument constructor and keeps their arguments.
        args.putInt("page", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.ingredients : R.string.preparation);
    }

    public static class Page extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.recipe_page, container, false);
            TextView text = view.findViewById(R.id.text);
            text.setTypeface(Typeface.createFromAsset(requireActivity().getAssets(), "appfonts/cairo_regular.ttf"));
            // Index 0 shows ingredients and any other index shows preparation, matching the titles
            // from getPageTitle.
            text.setText(requireArguments().getInt("page") == 0 ? RecipeHolder.ingredients : RecipeHolder.preparation);
            return view;
        }
    }
}
