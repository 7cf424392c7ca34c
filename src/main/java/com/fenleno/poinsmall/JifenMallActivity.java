package com.fenleno.poinsmall;

/** The points mall reached from "my points": the goods list with its point-range filter. */
public class JifenMallActivity extends GoodsListActivity {
}
