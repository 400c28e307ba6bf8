/*
 * Shows recipes in a two-column grid. After checking that the list view exists, it attaches a
 * RecipeAdapter, observes the categories LiveData of a CategoryViewModel, and hands each new list
 * to the adapter. The observer is tied to the view lifecycle, so it detaches when the view is
 * destroyed and is added again on the next onCreateView. Each time the fragment resumes, the
 * shared AdManager is asked to refresh.
 */
package vellelio.dev.healthfoodreciepes.activities.ui.recipes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.RecipeAdapter;

import app.ui.AdManager;

import java.util.List;

import vellelio.dev.healthfoodreciepes.R;

import app.recipes.CategoryViewModel;

import recipesmodel.RecipesViewModel;

import views.ViewFinder;

public class RecipesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecipesViewModel viewModel = new ViewModelProvider(this).get(RecipesViewModel.class);

        View view = inflater.inflate(R.layout.fragment_recipes, container, false);

        if (ViewFinder.findChildViewById(view, R.id.list) == null) {
            String resName = view.getResources().getResourceName(R.id.list);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        ConstraintLayout rootView = (ConstraintLayout) view;
        RecyclerView recyclerView = rootView.findViewById(R.id.list);
        RecipeAdapter adapter = new RecipeAdapter(requireActivity());
        recyclerView.setAdapter(adapter);
        // A span count of 2 lays the items out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        new ViewModelProvider(this).get(CategoryViewModel.class).categories.observe(
                getViewLifecycleOwner(), new Observer<List>() {
                    @Override
                    public void onChanged(List list) {
                        adapter.recipes = list;
                        // The whole list is replaced, so every item is rebound rather than only
                        // the changed ones.
                        adapter.notifyDataSetChanged();
                    }
                });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so the ads refresh each time this screen
        // comes back to the front.
        AdManager.getInstance(requireActivity()).refresh();
    }
}
