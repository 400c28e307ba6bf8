/*
 * Extends ViewModel without adding any state or behaviour of its own.
 */
package recipesmodel;

import androidx.lifecycle.ViewModel;

public class RecipesViewModel extends ViewModel {
}
