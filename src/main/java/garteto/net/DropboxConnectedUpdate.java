package garteto.net;

import java.io.IOException;

/**
 * Unchecked wrapper of an I/O failure while talking to the account service.
 */
class DropboxConnectedUpdate extends RuntimeException {

    DropboxConnectedUpdate(IOException cause) {
        super(cause);
    }
}
