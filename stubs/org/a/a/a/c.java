/*
 * Obfuscated name of AndroidAnnotations' FragmentBuilder: the served
 * org.androidannotations.api.builder.FragmentBuilder (androidannotations-api 3.2).
 */
package org.a.a.a;

import org.androidannotations.api.builder.FragmentBuilder;

public abstract class c extends FragmentBuilder<c, Object> {
}
