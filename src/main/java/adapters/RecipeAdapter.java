/*
 * Binds a list that mixes Category and Recipe objects, and any item that is not a Category is cast
 * to Recipe, so another type throws ClassCastException. A category shows a bitmap decoded from its
 * bytes and opens RecipesActivity with "Cat" and "title". A recipe loads its image URI through
 * Picasso and opens RecipeViewActivity with "RecipeID". The intent is built at bind time, so a tap
 * uses whichever item was last bound to that holder.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.recipes.Category;
import app.recipes.Recipe;

import vellelio.dev.healthfoodreciepes.R;
import vellelio.dev.healthfoodreciepes.activities.RecipeViewActivity;
import vellelio.dev.healthfoodreciepes.activities.RecipesActivity;

/**
 * One cell per Category or Recipe in recipes. A tap on a category opens its recipes, a tap on a
 * recipe opens the recipe.
 */
public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.ViewHolder> {

    public final Context context;
    /**
     * Raw list that starts empty, so getItemCount is 0 until it is filled.
     */
    public List recipes = new ArrayList();
    public List<Recipe> allRecipes;

    public RecipeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recipe_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = recipes.get(position);
        // Final so the anonymous listener can capture it; each bind sets a new listener that
        // replaces the one from the holder's previous item.
        final Intent intent;
        if (item instanceof Category) {
            Category category = (Category) item;
            holder.name.setText(category.name);
            // category.image must not be null because its length is read, and it is decoded again
            // on every bind.
            holder.image.setImageBitmap(BitmapFactory.decodeByteArray(category.image, 0, category.image.length));
            intent = new Intent(context, RecipesActivity.class);
            intent.putExtra("Cat", category.id);
            intent.putExtra("title", category.name);
        } else {
            Recipe recipe = (Recipe) item;
            holder.name.setText(recipe.name);
            Picasso.get().load(recipe.image).placeholder(R.mipmap.foodrecipes).into(holder.image);
            intent = new Intent(context, RecipeViewActivity.class);
            intent.putExtra("RecipeID", recipe.id);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    /**
     * Inner rather than static so the constructor can reach the adapter's context for the font
     * asset, which is set once per holder instead of on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView image;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            image = view.findViewById(R.id.image);
            name.setTypeface(Typeface.createFromAsset(context.getAssets(), "appfonts/cairo_bold.ttf"));
        }
    }
}
