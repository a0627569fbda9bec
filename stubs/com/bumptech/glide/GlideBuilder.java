// Stand-in for Glide's GlideBuilder (com.bumptech.glide): the app's Glide module receives one
// and configures nothing on it.
package com.bumptech.glide;

public class GlideBuilder {
}
