/*
 * An empty ViewModel subclass that holds no state and defines nothing.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

public class ToolsViewModel extends ViewModel {
}
