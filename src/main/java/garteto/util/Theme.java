/*
 * Three theme choices, named def, kiddy and girly, with no other members declared.
 */
package garteto.util;

enum Theme {
    def, kiddy, girly
}
