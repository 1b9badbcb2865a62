/*
 * Creates view models from a map of classes to providers. An exact class match is tried first;
 * otherwise the first entry whose class is a subtype of the requested class is used.
 */
package app.di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

  public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    this.creators = creators;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(final Class<T> modelClass) {
    Provider<ViewModel> creator = creators.get(modelClass);
    if (creator == null) {
      // When several keys are subtypes of the requested class, the map's iteration order decides
      // which provider is used.
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          creator = entry.getValue();
          break;
        }
      }
    }

    ViewModel model = null;
    if (creator != null) {
      model = creator.get();
    }

    // Thrown both when no provider matches and when the chosen provider returns null.
    if (model == null) {
      throw new IllegalArgumentException("Unknown view model binding " + modelClass);
    }

    return (T) model;
  }
}
