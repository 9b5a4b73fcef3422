/*
 * Holds the qualified name of java.lang.Class as a constant, built once when the class
 * initializes.
 */
package app.kotlin.names;

import naming.QualifiedName;

public abstract class ClassIdConstants {
    public static final QualifiedName JAVA_LANG_CLASS;

    static {
        JAVA_LANG_CLASS = new QualifiedName("java.lang.Class");
    }
}
