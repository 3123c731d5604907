// Replacement for the unserved OkGo library, written from the app's callers.
package com.lzy.okgo.exception;

/**
 * A downloaded file could not be written where it was asked to go.
 */
public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
