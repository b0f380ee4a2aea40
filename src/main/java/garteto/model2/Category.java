/*
 * Kinds of achievement, matched by constant name from the JSON type field.
 */
package garteto.model2;

enum Category {
    game,
    level,
    user
}
