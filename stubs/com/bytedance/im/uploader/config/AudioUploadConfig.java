// Stand-in for the IM SDK class com.bytedance.im.uploader.config.AudioUploadConfig (vendor SDK not on any registry): audio upload tuning
package com.bytedance.im.uploader.config;

public class AudioUploadConfig extends FileUploadConfig {
}
