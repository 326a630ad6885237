package com.sina.licaishi.mock_trade.eventtrack

/*
 * The event setters and report in the plain-call form the quote screens use, e.g.
 * report(content(clickEvent(), "行情_搜索")).
 */

fun report(event: Event) = event.report()

fun content(event: Event, content: String) = event.content(content)

internal fun remain(event: Event, param: String) = event.remain(param)
