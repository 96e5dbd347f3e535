/*
 * Copies a registrar's component list in order, replacing each component that has a non-null name
 * with a new ib.a_2 carrying the same fields except the sixth, which becomes a qd.e_2 made from
 * the name and the original component.
 */
package app.firebase;

import com.google.firebase.components.ComponentRegistrar;

import ib.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds every named component of a registrar with its factory wrapped in {@code qd.e_2}.
 */
public final class ComponentCollector implements e_2 {

    @Override
    public final List<ib.a_2<?>> a(ComponentRegistrar componentRegistrar) {
        List<ib.a_2<?>> components = new ArrayList<>();
        for (ib.a_2<?> component : componentRegistrar.getComponents()) {
            final String name = component.a;
            // Unnamed components are added unchanged.
            if (name != null) {
                final qd.e_2 dependency = new qd.e_2(name, 1, component);
                component = new ib.a_2<>(name, component.b, component.c, component.d, component.e, dependency, component.g);
            }
            components.add(component);
        }
        return components;
    }
}
