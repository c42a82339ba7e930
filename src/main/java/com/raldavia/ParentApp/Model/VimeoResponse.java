package com.raldavia.ParentApp.Model;

/**
 * Answer of VimeoInterface.getVimeoUrlResponse (a video's config). Nothing reads its fields, so it
 * has none.
 */
public class VimeoResponse {
}
