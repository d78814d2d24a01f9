/*
 * Holds a file's raw bytes as one array, set in the constructor or afterwards.
 */
package com.evrezo.dev.sal.models.common;

public class FileModel {
    public byte[] content;
    public FileModel() {

    }

    public FileModel(byte[] content) {
        this.content = content;
    }
}
