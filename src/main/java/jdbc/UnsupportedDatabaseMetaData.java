/*
 * cn.a_2 subclass that throws SQLFeatureNotSupportedException for several DatabaseMetaData
 * queries, so callers must catch it instead of getting empty results. Only the two wrapper methods
 * return answers, both based on this object's own type.
 */
package jdbc;

import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLFeatureNotSupportedException;

public final class UnsupportedDatabaseMetaData extends cn.a_2 {

	@Override
	public final boolean autoCommitFailureClosesAllResultSets()
		throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public final ResultSet getClientInfoProperties()
		throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public final ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern)
		throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public final RowIdLifetime getRowIdLifetime()
		throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public final ResultSet getSchemas(String catalog, String schemaPattern)
		throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public final boolean isWrapperFor(Class<?> iface) {
		// True exactly when this object is an instance of iface.
		return iface.isInstance(this);
	}

	@Override
	public final boolean supportsStoredFunctionsUsingCallSyntax()
		throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public final <T> T unwrap(Class<T> iface) {
		// Returns this; an unmatched iface makes Class.cast throw ClassCastException.
		return iface.cast(this);
	}

}
