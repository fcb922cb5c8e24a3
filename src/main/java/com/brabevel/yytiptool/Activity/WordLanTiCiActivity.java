package com.brabevel.yytiptool.Activity;

/**
 * The landscape prompter: the portrait one, held in landscape by the manifest.
 */
public class WordLanTiCiActivity extends WordProTiCiActivity {
}
