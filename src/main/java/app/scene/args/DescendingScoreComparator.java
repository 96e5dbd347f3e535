package app.scene.args;

import com.calbevan.startsolids.scene.foodsearch.FoodItem;


import java.util.Comparator;

/** Orders food items by popularity, highest first. */
public final class DescendingScoreComparator<T> implements Comparator {
   /**
    * Arguments are swapped to sort descending: counts 3 and 8 put 8 first. Every element must be a
    * FoodItem.Other, or the cast throws.
    */
   @Override
   public final int compare(Object o1, Object o2) {
      return Integer.compare(((FoodItem.Other) o2).getPopularityCount(),
            ((FoodItem.Other) o1).getPopularityCount());
   }
}
