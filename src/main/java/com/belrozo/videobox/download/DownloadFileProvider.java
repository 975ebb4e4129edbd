package com.belrozo.videobox.download;

import androidx.core.content.FileProvider;

/**
 * The FileProvider of the downloaded package (authority zm_app_provider). Its own class, so it
 * and the app's other FileProvider are two components of the manifest.
 */
public class DownloadFileProvider extends FileProvider {
}
