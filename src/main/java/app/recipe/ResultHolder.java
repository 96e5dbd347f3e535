package app.recipe;

import app.data.firebase.RecipeRemoteDataSource;

/**
 * Holds one remote recipe data source, fixed at construction.
 */
public final class ResultHolder {
    public final RecipeRemoteDataSource source;

    public ResultHolder(RecipeRemoteDataSource remoteDataSource) {
        this.source = remoteDataSource;
    }
}
