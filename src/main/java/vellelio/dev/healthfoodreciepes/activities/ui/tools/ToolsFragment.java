/*
 * Builds the tools screen: it inflates the layout, checks that nine expected views exist, and
 * fails with the first missing view's resource name. When all are present, it makes the fragment
 * the click listener for the four cards and gives the four labels a font loaded from the app's
 * assets. onClick then maps the tapped card's ID to a calculator activity and starts it.
 */
package vellelio.dev.healthfoodreciepes.activities.ui.tools;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import views.ViewFinder;

import viewmodels.ToolsViewModel;

import vellelio.dev.healthfoodreciepes.R;
import vellelio.dev.healthfoodreciepes.activities.BMIActivity;
import vellelio.dev.healthfoodreciepes.activities.CaloriesNeeded;
import vellelio.dev.healthfoodreciepes.activities.MacrosCalculator;
import vellelio.dev.healthfoodreciepes.activities.PerfectWeight;

public class ToolsFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are set only on the successful path of onCreateView, so they stay null until a
     * view has been built.
     */
    public CardView neededCaloriesCard, bestWeightCard, bodyFatsCard, macrosCard;
    public TextView bmiText, bmrText, idealWeightText, macrosText;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        new ViewModelProvider(this).get(ToolsViewModel.class);
        // Passing false for attachToRoot leaves attaching the view to the fragment framework,
        // which adds the returned view to the container itself.
        View root = inflater.inflate(R.layout.fragment_tools, container, false);
        // Every view the layout is expected to hold must be present.
        int missingId;
        // The checks run in a fixed order and stop at the first failure. If both bmi and macros
        // are missing, only bmi is reported. banner_container must exist even though it is never
        // bound to a field.
        if (ViewFinder.findChildViewById(root, R.id.BestWeightCard) == null) {
            missingId = R.id.BestWeightCard;
        } else if (ViewFinder.findChildViewById(root, R.id.BodyFatsCard) == null) {
            missingId = R.id.BodyFatsCard;
        } else if (ViewFinder.findChildViewById(root, R.id.MacrosCard) == null) {
            missingId = R.id.MacrosCard;
        } else if (ViewFinder.findChildViewById(root, R.id.banner_container) == null) {
            missingId = R.id.banner_container;
        } else if (ViewFinder.findChildViewById(root, R.id.bmi) == null) {
            missingId = R.id.bmi;
        } else if (ViewFinder.findChildViewById(root, R.id.bmr) == null) {
            missingId = R.id.bmr;
        } else if (ViewFinder.findChildViewById(root, R.id.idw) == null) {
            missingId = R.id.idw;
        } else if (ViewFinder.findChildViewById(root, R.id.macros) == null) {
            missingId = R.id.macros;
        } else if (ViewFinder.findChildViewById(root, R.id.neededCaloriesCard) == null) {
            missingId = R.id.neededCaloriesCard;
        } else {
            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            neededCaloriesCard = rootLayout.findViewById(R.id.neededCaloriesCard);
            bestWeightCard = rootLayout.findViewById(R.id.BestWeightCard);
            bodyFatsCard = rootLayout.findViewById(R.id.BodyFatsCard);
            macrosCard = rootLayout.findViewById(R.id.MacrosCard);
            // All four cards share this single listener, so onClick must tell them apart by view
            // ID.
            neededCaloriesCard.setOnClickListener(this);
            bodyFatsCard.setOnClickListener(this);
            macrosCard.setOnClickListener(this);
            bestWeightCard.setOnClickListener(this);
            bmiText = rootLayout.findViewById(R.id.bmi);
            bmrText = rootLayout.findViewById(R.id.bmr);
            idealWeightText = rootLayout.findViewById(R.id.idw);
            macrosText = rootLayout.findViewById(R.id.macros);
            // The font is read from assets each time the view is created; a missing asset file
            // makes this call throw at runtime.
            Typeface cairo_r = Typeface.createFromAsset(rootLayout.getContext().getAssets(), "appfonts/cairo_regular.ttf");
            bmrText.setTypeface(cairo_r);
            bmiText.setTypeface(cairo_r);
            idealWeightText.setTypeface(cairo_r);
            macrosText.setTypeface(cairo_r);
            return rootLayout;
        }
        // Reached only when one of the checks failed; getResourceName gives a readable
        // "package:type/entry" name for the error message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Any ID other than the four cards returns without starting an activity. requireContext
        // throws IllegalStateException if the fragment is not attached.
        switch (v.getId()) {
            case R.id.neededCaloriesCard:
                intent = new Intent(requireContext(), CaloriesNeeded.class);
                break;
            case R.id.BestWeightCard:
                intent = new Intent(requireContext(), PerfectWeight.class);
                break;
            case R.id.BodyFatsCard:
                intent = new Intent(requireContext(), BMIActivity.class);
                break;
            case R.id.MacrosCard:
                intent = new Intent(requireContext(), MacrosCalculator.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
