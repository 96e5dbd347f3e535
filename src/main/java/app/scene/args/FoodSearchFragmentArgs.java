/*
 * Reads the food search screen's one argument, an insight type, from a Bundle into a map, filling
 * a default when the bundle lacks it. Equality, hashing and text form all work from that map.
 */
package app.scene.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.calbevan.startsolids.data.enums.InsightType;

import java.io.Serializable;
import java.util.HashMap;

import navigation.NavigationArgs;

public final class FoodSearchFragmentArgs implements NavigationArgs {
  @NonNull
  public final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty, so getInsightType returns null until an entry is added; fromBundle
   * always fills the key or throws.
   */
  @SuppressWarnings("unchecked")
  public FoodSearchFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FoodSearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FoodSearchFragmentArgs __result = new FoodSearchFragmentArgs();
    // Setting the class loader lets the bundle unpack the stored type with this app's classes.
    bundle.setClassLoader(FoodSearchFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("insight_type")) {
      InsightType insightType;
      // If InsightType is neither Parcelable nor Serializable, any bundle carrying the key throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(InsightType.class) || Serializable.class.isAssignableFrom(InsightType.class)) {
        insightType = (InsightType) bundle.get("insight_type");
      } else {
        throw new UnsupportedOperationException(InsightType.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but null is an error, unlike a missing key, which gets NONE below.
      if (insightType == null) {
        throw new IllegalArgumentException("Argument \"insight_type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("insight_type", insightType);
    } else {
      __result.arguments.put("insight_type", InsightType.NONE);
    }
    return __result;
  }

  @NonNull
  public InsightType getInsightType() {
    return (InsightType) arguments.get("insight_type");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FoodSearchFragmentArgs that = (FoodSearchFragmentArgs) object;
    if (arguments.containsKey("insight_type") != that.arguments.containsKey("insight_type")) {
      return false;
    }
    if (getInsightType() != null ? !getInsightType().equals(that.getInsightType()) : that.getInsightType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With no type stored the hash is 31; otherwise it is 31 plus the type's hash.
    result = 31 * result + (getInsightType() != null ? getInsightType().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "FoodSearchFragmentArgs{"
        + "insightType=" + getInsightType()
        + "}";
  }
}
