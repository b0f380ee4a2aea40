/*
 * Checked exception type with no fields or constructors of its own.
 */
package garteto.net;

public class ConnectorException extends Exception {

}
