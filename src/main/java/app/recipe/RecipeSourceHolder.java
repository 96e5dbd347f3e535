/*
 * The source is read straight from the public field, and nothing checks it for null.
 */
package app.recipe;

import app.data.firebase.RecipeRemoteDataSource;

/**
 * Holds one remote recipe data source, fixed at construction.
 */
public final class RecipeSourceHolder {
    public final RecipeRemoteDataSource source;

    public RecipeSourceHolder(RecipeRemoteDataSource remoteDataSource) {
        this.source = remoteDataSource;
    }
}
