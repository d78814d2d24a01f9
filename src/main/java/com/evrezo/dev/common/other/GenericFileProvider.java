/*
 * A FileProvider subclass that adds nothing; it serves app files through content URIs.
 */
package com.evrezo.dev.common.other;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
