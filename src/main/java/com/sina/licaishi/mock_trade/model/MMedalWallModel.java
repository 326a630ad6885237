package com.sina.licaishi.mock_trade.model;

import java.io.Serializable;

/**
 * One entry of myHonorWall (declared in StockUrlApi).
 */
public class MMedalWallModel implements Serializable {
}
