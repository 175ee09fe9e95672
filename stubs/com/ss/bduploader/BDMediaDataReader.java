// Stand-in for the vendor media uploader class com.ss.bduploader.BDMediaDataReader (not on any registry): file access for the uploader
package com.ss.bduploader;

public interface BDMediaDataReader {
    int open(int fileIndex);
    int read(int fileIndex, long offset, byte[] data, int size);
    long getValue(int fileIndex, int key);
    int close(int fileIndex);
}
