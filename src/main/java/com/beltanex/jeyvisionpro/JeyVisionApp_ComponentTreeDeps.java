/*
 * Records, as annotation data only, the inputs the Hilt processor combines into the application's
 * component tree. The class has no body and nothing in it runs. The single annotation ties
 * together three things: the aggregated root for JeyVisionApp, the definitions of the standard
 * Android components and their builders, and module dependency classes from several other
 * packages. The components and modules declared in JeyVisionApp_HiltComponents are assembled from
 * these inputs.
 */
package com.beltanex.jeyvisionpro;

import modules.ModuleDepsA;
import modules.ModuleDepsB;

import dagger.hilt.internal.aggregatedroot.codegen._com_beltanex_jeyvisionpro_JeyVisionApp;
import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityRetainedComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_FragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ServiceComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewModelComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewWithFragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_FragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ServiceComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewModelComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_components_SingletonComponent;

import entrypoints.ModuleDepsD;

import providers.ModuleDepsE;

import bindings.ModuleDepsC;

import components.ModuleDepsF;

/**
 * rootDeps names the marker for the JeyVisionApp root. defineComponentDeps names seven Android
 * components, the seven builder interfaces for them and the singleton component, which correspond
 * to the subcomponents and root declared in JeyVisionApp_HiltComponents. aggregatedDeps names the
 * module dependency classes pulled in from the other packages. Every entry is a class literal, so
 * an entry whose class no longer exists stops compilation.
 */
@ComponentTreeDeps(
    rootDeps = _com_beltanex_jeyvisionpro_JeyVisionApp.class,
    defineComponentDeps = {
        _dagger_hilt_android_components_ActivityComponent.class,
        _dagger_hilt_android_components_ActivityRetainedComponent.class,
        _dagger_hilt_android_components_FragmentComponent.class,
        _dagger_hilt_android_components_ServiceComponent.class,
        _dagger_hilt_android_components_ViewComponent.class,
        _dagger_hilt_android_components_ViewModelComponent.class,
        _dagger_hilt_android_components_ViewWithFragmentComponent.class,
        _dagger_hilt_android_internal_builders_ActivityComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder.class,
        _dagger_hilt_android_internal_builders_FragmentComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ServiceComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewModelComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder.class,
        _dagger_hilt_components_SingletonComponent.class
    },
    aggregatedDeps = {
        ModuleDepsA.class,
        ModuleDepsB.class,
        ModuleDepsC.class,
        ModuleDepsD.class,
        ModuleDepsE.class,
        ModuleDepsF.class,
        ModuleDepsA.class,
        ModuleDepsB.class,
        ModuleDepsC.class,
        ModuleDepsD.class,
        ModuleDepsE.class,
        ModuleDepsF.class,
        ModuleDepsA.class,
        ModuleDepsB.class,
        ModuleDepsC.class,
        ModuleDepsD.class,
        ModuleDepsE.class,
        ModuleDepsF.class,
        ModuleDepsA.class,
        ModuleDepsB.class,
        ModuleDepsC.class,
        ModuleDepsD.class,
        ModuleDepsE.class,
        ModuleDepsF.class,
        ModuleDepsA.class,
        ModuleDepsB.class,
        ModuleDepsC.class,
        ModuleDepsD.class,
        ModuleDepsE.class,
        ModuleDepsF.class,
        ModuleDepsA.class,
        ModuleDepsB.class,
        ModuleDepsC.class,
        ModuleDepsD.class,
        ModuleDepsE.class,
        ModuleDepsF.class,
        ModuleDepsA.class,
        ModuleDepsB.class,
        ModuleDepsC.class,
        ModuleDepsD.class,
        ModuleDepsE.class,
        ModuleDepsF.class,
        ModuleDepsA.class,
        ModuleDepsB.class,
        ModuleDepsC.class,
        ModuleDepsD.class,
        ModuleDepsE.class
    }
)
public final class JeyVisionApp_ComponentTreeDeps {
}
