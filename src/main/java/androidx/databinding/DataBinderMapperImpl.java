package androidx.databinding;

/**
 * The app's binding mapper, as the data binding compiler writes it for each app: DataBindingUtil
 * asks it for the binding of an inflated layout, and it hands the question to the app's layout
 * mapper, app.databinding.LayoutDataBinderMapper. The layout mapper is found by its class name, so
 * that while it is outside the build DataBindingUtil finds no binding instead of failing to load.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    try {
      // Loaded by name, so a missing layout mapper costs only the warning below, and the merged
      // mapper then finds no binding.
      addMapper((DataBinderMapper) Class.forName("app.databinding.LayoutDataBinderMapper")
          .getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      android.util.Log.w("DataBinderMapperImpl", "The app's layout mapper is not in the build: " + e);
    }
  }
}
