package app.download2

/** Scripts GameFileLoader injects into a game's index page. */
object ScriptAssets {
    /** fetch() over XMLHttpRequest, which also reads file:// URLs inside the WebView. */
    const val fetchPolyfill = """
(function(){
  var nativeFetch = window.fetch;
  window.fetch = function(input, init){
    var url = typeof input === 'string' ? input : input.url;
    if (nativeFetch && !/^file:|^[^:]*$/.test(new URL(url, location.href).protocol + '')) return nativeFetch(input, init);
    return new Promise(function(resolve, reject){
      var xhr = new XMLHttpRequest();
      xhr.open((init && init.method) || 'GET', url, true);
      xhr.responseType = 'arraybuffer';
      xhr.onload = function(){
        resolve(new Response(xhr.response, {status: xhr.status || 200, statusText: xhr.statusText}));
      };
      xhr.onerror = function(){ reject(new TypeError('Network request failed')); };
      xhr.send((init && init.body) || null);
    });
  };
})();
"""

    /** kakoGame: request/answer over the native "kakoBrige" (sendMessage(seq, method, data) / onMessage(seq, resp)). */
    const val kakoGameScript = """
window.kakoGame = (function(){
  var seq = 0, pending = {}, events = {};
  var game = {
    kakoBrige: null,
    call: function(method, data){
      return new Promise(function(resolve){
        var s = String(++seq);
        pending[s] = resolve;
        game.kakoBrige.sendMessage(s, method, JSON.stringify(data || {}));
      });
    },
    getConfig: function(){ return game.call('getConifg'); },
    recharge: function(data){ return game.call('recharge', data); },
    exit: function(){ return game.call('exit'); },
    on: function(event, cb){ events[event] = cb; },
    onMessage: function(s, resp){
      var cb = pending[s];
      if (cb) { delete pending[s]; cb(resp); return; }
      if (s === '2147483648' && events.loaded) events.loaded(resp);
      if (s === '2147483649' && events.visible) events.visible(resp);
    }
  };
  return game;
})();
"""
}
