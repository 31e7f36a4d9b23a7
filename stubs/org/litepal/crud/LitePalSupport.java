// Stand-in for LitePal's model base, which QueEntity extends; nothing in the app stores through it.
package org.litepal.crud;

/**
 * Empty here, unlike LitePal's, which supplies save() and delete().
 */
public class LitePalSupport {
}
