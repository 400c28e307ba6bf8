/*
 * Builds the home screen by inflating the layout and checking that seven required child views
 * exist. It then styles them with two bundled Cairo fonts and shows one random recipe (image and
 * name) plus one random health tip. The recipe and the tip are stored on a HomeViewModel scoped to
 * this fragment, so each is chosen once and reused while that view model lives, for example across
 * a rotation. The button opens RecipeViewActivity for the recipe held in the recipe field, so
 * onCreateView must have run before any click is handled.
 */
package vellelio.dev.healthfoodreciepes.activities.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import homemodel.HomeViewModel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Random;

import vellelio.dev.healthfoodreciepes.R;
import vellelio.dev.healthfoodreciepes.activities.RecipeViewActivity;

import app.recipes.RandomRecipeViewModel;
import app.recipes.Recipe;

import views.ViewFinder;

public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Copied from the view model in onCreateView; onClick reads its id, so it must be set before
     * the button can be tapped.
     */
    public Recipe recipe;

    public ImageView imageRandomRecipe;
    public TextView tvRandomRecipeName;
    public Button btnViewRandom;
    public TextView tvRandomRecipeTitle;
    public TextView tvWelcome;
    public TextView tvTipBody;
    public TextView tvTipTitle;
    public View scrollView;

    /**
     * Obtained with ViewModelProvider(this), so it belongs to this fragment and keeps the chosen
     * recipe and tip when only the view is rebuilt.
     */
    public HomeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);

        // Fail early with the layout's resource name if a required view is missing
        int missingId = 0;
        // The checks stop at the first miss, so only the first absent ID is reported; 0 can mean
        // none missing because Android resource IDs are never 0.
        if (ViewFinder.findChildViewById(view, R.id.btn_view_random) == null) {
            missingId = R.id.btn_view_random;
        } else if (ViewFinder.findChildViewById(view, R.id.img_random_recipe) == null) {
            missingId = R.id.img_random_recipe;
        } else if (ViewFinder.findChildViewById(view, R.id.tv_random_recipe_name) == null) {
            missingId = R.id.tv_random_recipe_name;
        } else if (ViewFinder.findChildViewById(view, R.id.tv_random_recipe_title) == null) {
            missingId = R.id.tv_random_recipe_title;
        } else if (ViewFinder.findChildViewById(view, R.id.tv_tip_body) == null) {
            missingId = R.id.tv_tip_body;
        } else if (ViewFinder.findChildViewById(view, R.id.tv_tip_title) == null) {
            missingId = R.id.tv_tip_title;
        } else if (ViewFinder.findChildViewById(view, R.id.tv_welcome) == null) {
            missingId = R.id.tv_welcome;
        }
        if (missingId != 0) {
            // getResourceName returns the full form package:id/name, so the message names the
            // exact view, such as one ending in id/tv_welcome.
            String resName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        // The cast requires the layout root to be a ScrollView; any other root type throws
        // ClassCastException here.
        scrollView = (ScrollView) view;
        imageRandomRecipe = scrollView.findViewById(R.id.img_random_recipe);
        tvRandomRecipeName = scrollView.findViewById(R.id.tv_random_recipe_name);
        tvWelcome = scrollView.findViewById(R.id.tv_welcome);
        tvTipBody = scrollView.findViewById(R.id.tv_tip_body);
        tvTipTitle = scrollView.findViewById(R.id.tv_tip_title);
        btnViewRandom = scrollView.findViewById(R.id.btn_view_random);
        // The fragment itself is the listener, which is why onClick has to filter by view ID.
        btnViewRandom.setOnClickListener(this);
        tvRandomRecipeTitle = scrollView.findViewById(R.id.tv_random_recipe_title);

        // Both typefaces are read from the app assets on every view creation; createFromAsset
        // throws if the asset path is not found.
        Typeface cairoRegular = Typeface.createFromAsset(requireActivity().getAssets(), "appfonts/cairo_regular.ttf");
        Typeface cairoBold = Typeface.createFromAsset(requireActivity().getAssets(), "appfonts/cairo_bold.ttf");

        tvRandomRecipeName.setTypeface(cairoRegular);
        tvWelcome.setTypeface(cairoBold);
        tvRandomRecipeTitle.setTypeface(cairoBold);
        btnViewRandom.setTypeface(cairoRegular);
        tvTipTitle.setTypeface(cairoBold);
        tvTipBody.setTypeface(cairoRegular);


        // Used only to supply a recipe when the home view model does not hold one yet.
        RandomRecipeViewModel randomRecipeViewModel =new ViewModelProvider(this).get(RandomRecipeViewModel.class);

        // The recipe is kept in the view model so the same one comes back when the view is
        // recreated. loadRandomRecipe must not return null, because image and name are read
        // right after.
        if (viewModel.recipe == null)
            viewModel.recipe = randomRecipeViewModel.loadRandomRecipe();

        recipe = viewModel.recipe;

        // Picasso shows the placeholder mipmap until the image at recipe.image has loaded; the
        // null callback means success and failure are not observed.
        RequestCreator builder = Picasso.get().load(recipe.image);
        builder.placeholder(R.mipmap.foodrecipes);
        builder.into(imageRandomRecipe, null);
        tvRandomRecipeName.setText(recipe.name);

        // Pick a random tip once and keep it in the view model
        Context context = requireContext();
        if (viewModel.tip == null) {
            String[] tips = context.getResources().getStringArray(R.array.health_tips);
            // nextInt(tips.length) yields an index from 0 to length minus 1, e.g. 0 to 9 for ten
            // tips; an empty array would make nextInt throw IllegalArgumentException.
            viewModel.tip = tips[new Random().nextInt(tips.length)];
        }
        tvTipBody.setText(viewModel.tip);

        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Only the random-recipe button is handled; clicks from any other ID do nothing.
        if (view.getId() == R.id.btn_view_random) {

            Intent intent = new Intent(requireActivity(), RecipeViewActivity.class);
            // Only the recipe's id is sent, under the key "RecipeID", not the whole recipe object.
            intent.putExtra("RecipeID", recipe.id);
            startActivity(intent);
        }
    }
}
