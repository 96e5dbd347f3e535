/*
 * Holds one remote user data source, set once at construction and read through a public field.
 */
package app.dependency;

import app.data.firebase.UserRemoteDataSource;

public final class FirstDependencyHolder {

    public final UserRemoteDataSource dataSource;

    public FirstDependencyHolder(UserRemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
