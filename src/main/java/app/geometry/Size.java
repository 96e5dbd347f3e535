/*
 * Immutable pair of int width and height with value semantics: equals matches both fields, and
 * hashCode and toString are built from the same two fields, so equal sizes hash alike.
 */
package app.geometry;

import util.StringConcatHelper;

public final class Size {
    public final int width;

    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if ((obj instanceof Size) && this.width == ((Size) obj).width && this.height == ((Size) obj).height) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Height plus 31 times width. For example, width 2 and height 3 give 3 + 62 = 65.
        return Integer.hashCode(this.height) + Integer.hashCode(this.width) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Size(width=");
        sb2.append(this.width);
        sb2.append(", height=");
        return StringConcatHelper.appendIntAndBuild(sb2, this.height, ")");
    }
}
