/*
 * The four HTTP verbs a Request can carry; a new Request starts with GET.
 */
package garteto.net;

public enum HttpMethod {
    DELETE,
    GET,
    POST,
    PUT
}
