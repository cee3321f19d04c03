package com.valrerel.common.volley.toolbox;

import java.io.File;
import java.util.LinkedHashMap;

/** File parts of a MultipartRequest: part name to file. */
public class MultipartParams extends LinkedHashMap<String, File> {
}
