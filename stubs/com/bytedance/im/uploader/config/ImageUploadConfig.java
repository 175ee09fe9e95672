// Stand-in for the IM SDK class com.bytedance.im.uploader.config.ImageUploadConfig (vendor SDK not on any registry): image upload tuning
package com.bytedance.im.uploader.config;

public class ImageUploadConfig extends FileUploadConfig {
}
