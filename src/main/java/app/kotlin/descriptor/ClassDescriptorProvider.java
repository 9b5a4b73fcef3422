/*
 * Lookup interface over a scope. It lists the function, property and classifier names it holds,
 * and for a given MemberName returns contributed functions or variables or a package view.
 */
package app.kotlin.descriptor;

import elements.FunctionElement;
import elements.PackageElement;

import java.util.Collection;
import java.util.Set;

import naming.MemberName;

public interface ClassDescriptorProvider {

    public PackageElement getPackageView(MemberName name);

    public Set getFunctionNames();

    public FunctionElement getContributedFunctions(MemberName name);

    public Set getPropertyNames();

    public Set getClassifierNames();

    public Collection getContributedVariables(MemberName name);
}
