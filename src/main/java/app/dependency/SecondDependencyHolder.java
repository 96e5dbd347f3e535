/*
 * Holds one remote user data source, set once at construction and read through a public field.
 */
package app.dependency;

import app.data.firebase.UserRemoteDataSource;

public final class SecondDependencyHolder {

    public final UserRemoteDataSource dataSource;

    public SecondDependencyHolder(UserRemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
